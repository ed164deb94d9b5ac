/*
 * Fetches app configuration by downloading a remote file and mapping its body to an AppConfig. The
 * download runs on the io scheduler and the result or error reaches the callback on the main
 * thread. getSourceName reports this source as "S3".
 */
package app.config;

import com.lorvavan.chat.module.api.ApiProvider;

import app.config2.AppConfig;
import app.ixvenix.InputCallbackAdapter;
import config.ConfigCallback;
import config.ConfigSource;
import config.ServerAddress;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.UUID;

public final class DownloadInfoFetcher extends ConfigSource {

    public DownloadInfoFetcher() {
        super(3);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        // A fresh random UUID is passed with every download, so no two fetches share that
        // argument.
        Observable<ResponseBody> source = ApiProvider.downloadFile(ServerAddress.resolve("https://cdn.example/static/remote.info"), UUID.randomUUID().toString());
        InputCallbackAdapter adapter = new InputCallbackAdapter(this, 2);

        // The map step's result is cast to AppConfig in onSuccess. Any exception thrown while
        // mapping goes to callback.onError.
        Observable<Object> mapped = source.map(adapter);
        mapped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> callback.onSuccess((AppConfig) config), callback::onError, Functions.EMPTY_ACTION);
    }

    @Override
    public final String getSourceName() {
        return "S3";
    }
}
