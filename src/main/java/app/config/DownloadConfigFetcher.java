/*
 * Fetches remote config as a file download. The response body is mapped into a config object, and
 * the result is delivered to the callback on the main thread.
 */
package app.config;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.chat.content.ThreadOrConfigMapper;

import config.ConfigCallback;
import config.ConfigSource;
import config.ServerAddress;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.UUID;

public final class DownloadConfigFetcher extends ConfigSource {
    public DownloadConfigFetcher() {
        super(5);
    }

    @Override
    public final String getSourceName() {
        return "S3";
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        // A fresh random UUID string goes with each download request.
        Observable<ResponseBody> observable = ApiProvider.downloadFile(ServerAddress.resolve("https://config-cdn.example/static/remote-config.info"),
                UUID.randomUUID().toString());
        ThreadOrConfigMapper mapper = new ThreadOrConfigMapper(this, 1);
        // Success goes through ConfigTaskListener to onSuccess, and errors go to onError of the
        // same callback.
        Observable<Object> mapped = observable.map(mapper);
        // The download and the mapping run on the io scheduler, while onSuccess or onError runs on
        // the Android main thread. This lets the callback touch views directly.
        mapped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigTaskListener(callback), callback::onError);
    }
}
