package app.config;

import com.facebook.login.n_2;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.utility.DeviceUtils;

import app.ixvenix.InputCallbackAdapter;
import androidschedulers.MainSchedulers;
import configfetch.FetchCallback;
import configsource.ConfigSource;
import observables.FlatMapWrapper;
import reactive.Observable;
import rxinternal.Functions;
import schedulers.Schedulers;
import app.callbacks2.MultiTaskCallback;

import java.util.UUID;

public final class DownloadInfoFetcher extends ConfigSource {

    public DownloadInfoFetcher() {
        super(3);
    }

    @Override
    public final void fetch(FetchCallback callback) {
        String md5 = DeviceUtils.signatureMd5;
        // A fresh random UUID is passed on every fetch.
        Observable source = ApiProvider.downloadFile("https://cdn.example/static/remote.info", UUID.randomUUID().toString());
        InputCallbackAdapter adapter = new InputCallbackAdapter(this, 2);

        FlatMapWrapper wrapper = new FlatMapWrapper<>(source, adapter);

        n_2 onNextAction = new n_2(callback, 20);
        MultiTaskCallback onErrorAction = new MultiTaskCallback(callback, 17);
        // The download runs on the IO scheduler and results arrive on the main thread. The
        // completion action is empty, so the callback only hears about results and errors.
        wrapper.subscribeOn(Schedulers.IO).observeOn(MainSchedulers.mainThread()).subscribe(onNextAction, onErrorAction, Functions.EMPTY_ACTION);
    }

    @Override
    public final String getSourceName() {
        return "S3";
    }
}
