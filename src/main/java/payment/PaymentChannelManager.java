/*
 * Requests payment channels from the server and caches the last response per key, reusing it for
 * ten minutes when its status is 1. Each request also starts a separate installed-apps fetch,
 * whose result InstalledAppsReporter logs and a CallbackDispatcher then receives. Cached and
 * failed results go both to the caller's callback and to each ResultCallback in listeners. A new
 * main info from SessionManager triggers a fresh request through ChannelRefreshListener.
 */
package payment;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.SystemClock;
import android.text.TextUtils;

import app.billing.PaymentCallback;
import app.codec.ConversationService;
import app.session.SessionManager;
import app.dispatch2.ResultDispatcher;
import callback.dispatch.CallbackDispatcher;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;


import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * This class deals with requesting and caching
 * payment channels from server.
 */
public final class PaymentChannelManager {
    public static PaymentChannelManager instance;

    public String channelKey;
    public long lastUpdateTime = 0L;
    public boolean requesting = false;
    public VCProto.PaymentChannelsV2Response channelsResponse;
    public volatile VCProto.InstalledAppInfo[] installedApps;
    public boolean supportUpiSchema;
    public final HashSet<ResultCallback> listeners = new HashSet<>();

    public Disposable requestDisposable;
    public Disposable installAppsDisposable;

    /**
     * Lazily creates the shared instance with double-checked locking on the class.
     */
    public static PaymentChannelManager getInstance() {
        if (instance == null) {
            synchronized (PaymentChannelManager.class) {
                if (instance == null) {
                    instance = new PaymentChannelManager();
                }
            }
        }
        return instance;
    }

    public PaymentChannelManager() {
        SessionManager.getInstance().addMainInfoListener(new ChannelRefreshListener(this));
    }

    /**
     * The cache is reused only when key equals channelKey (two nulls count as equal), the cached
     * status is 1 and the last update was under 10 minutes ago; for example, 4 minutes after an
     * update with the same key, no request is sent.
     */
    public final Disposable requestChannels(PaymentCallback callback, String key) {
        boolean needs2Request = true;
        if (TextUtils.equals(key, this.channelKey)) {
            VCProto.PaymentChannelsV2Response channels = this.channelsResponse;
            if (channels != null && channels.status == 1 &&
                    Math.abs(SystemClock.elapsedRealtime() - lastUpdateTime)
                            < TimeUnit.MINUTES.toMillis(10L)
                    ) {
                needs2Request = false;
            }
        }

        if (needs2Request) {
            // The previous request is disposed first, so its result no longer arrives after the
            // new request starts.
            if (requestDisposable != null) {
                requestDisposable.dispose();
            }

            requestDisposable = ConversationService.subscribe(
                    ApiProvider.requestPaymentChannelV2(),
                    new ResultDispatcher(3, this, key, callback),
                    (Consumer<Throwable>) error -> {
                        // A failed request hands out the cached response, as a rejected one does.
                        notifyListeners(channelsResponse);
                        if (callback != null) {
                            callback.onResult(channelsResponse);
                        }
                    });

            // 获取Android用户已安装应用信息
            if (installAppsDisposable != null) {
                installAppsDisposable.dispose();
            }

            // The apps list is loaded on the io scheduler, logged by InstalledAppsReporter on the
            // main thread, then delivered to the dispatcher back on io; errors are only printed.
            Observable installAppsObservable = ApiProvider.createInstallAppObservableAsync();
            Observable wrappedObservable = installAppsObservable.onTerminateDetach();
            Scheduler scheduler = Schedulers.io();
            Observable mainThreadObservable = wrappedObservable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
            InstalledAppsReporter reporter = new InstalledAppsReporter(this);
            installAppsDisposable = mainThreadObservable.map(reporter)
                    .observeOn(scheduler)
                    .subscribe(new CallbackDispatcher(this, 11),
                            (Consumer<Throwable>) Throwable::printStackTrace, Functions.EMPTY_ACTION);

            // Only the channel request's Disposable is returned, and the apps fetch stays tracked
            // in installAppsDisposable.
            return requestDisposable;
        } else {
            notifyListeners(channelsResponse);

            if (callback != null) {
                callback.onResult(channelsResponse);
            }

            // A null return means the cached response was served synchronously and nothing is
            // pending.
            return null;
        }
    }

    public final void notifyListeners(VCProto.PaymentChannelsV2Response response) {
        // Callbacks run while the manager's lock is held and the set is being iterated, so a
        // callback must not add to or remove from listeners.
        synchronized (this) {
            for (ResultCallback callback : this.listeners) {
                callback.onResult(response);
            }
        }
    }
}
