package app.config;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.chat.content.ThreadOrConfigMapper;
import com.lorvavan.chat.utility.DensityUtils;

import app.channel.ConfigChannel;
import app.chat.callbacks.EventStoreCallbackDispatcher;
import app.config.domain.DomainConfig;
import app.remote.RemoteConfigCallback;
import ni.ObservableMap;
import zh.Observable;

import java.util.UUID;

public final class DownloadConfigFetcher extends ConfigChannel {
    public DownloadConfigFetcher() {
        super(5);
    }

    @Override
    public final String getName() {
        return "S3";
    }

    @Override
    public final void fetch(RemoteConfigCallback<DomainConfig> callback) {
        String tag = DensityUtils.TAG;
        // Each download passes a new random UUID, so no two calls share that value.
        Observable<String> observable = ApiProvider.downloadFile("https://config-cdn.example/static/remote-config.info",
                UUID.randomUUID().toString());
        ThreadOrConfigMapper mapper = new ThreadOrConfigMapper(this, 1);
        // Success goes through ConfigTaskListener to onSuccess, and errors go to the dispatcher
        // built on the same callback.
        new ObservableMap<>(observable, mapper).t(yi.a_2.c).o(bi.a_2.a()).r(new ConfigTaskListener(callback), new EventStoreCallbackDispatcher(callback, 9), gi.a_2.c);
    }
}
