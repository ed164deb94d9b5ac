package attribution;

import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.codec.ConversationService;
import app.dispatch.ResponseHandler;
import app.prefs.ConfigPreferences;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.TimeUnit;

/**
 * Asks the server for the install attribution. A failed request is retried after retryInterval
 * seconds, doubling each time; a successful one resets the retry state and, through
 * ResponseHandler, schedules the next request after the server's cool-down ("next_request", in
 * epoch seconds, -1 for never).
 */
public final class AttributionStore {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int retryInterval = 10;
    public int retryCount = 0;

    /**
     * Sends the stored attribution params; the referrer clears them once the server has them.
     */
    public void upload(String channel) {
        send(channel, ConfigPreferences.getInstance().readString("adjust_attribution_params"));
    }

    public void request() {
        send("request", null);
    }

    public void record(String channel) {
        upload(channel);
    }

    public void send(String channel, String referrer) {
        // The server asked for no more requests.
        if (ConfigPreferences.getInstance().getLong("next_request", 0L) == -1L) {
            return;
        }
        ConversationService.subscribe(ApiProvider.getAttributionResult(), new ResponseHandler(0, this, channel, referrer), throwable -> {
            onRequestFailed();
            reportResult(channel, false, null, throwable.toString());
        });
    }

    public void onRequestFailed() {
        retryCount++;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::request, TimeUnit.SECONDS.toMillis(retryInterval));
        retryInterval *= 2;
    }

    public void scheduleNextRequest() {
        long delaySeconds = ConfigPreferences.getInstance().readLong("next_request") - System.currentTimeMillis() / 1000;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::request, TimeUnit.SECONDS.toMillis(Math.max(0L, delaySeconds)));
    }

    public static void reportResult(String channel, boolean success, VCProto.GetAttributionResultResponse response, String reason) {
        EventParams<String, Object> params = AnalyticsEvents.createBaseParams();
        params.put("channel", channel);
        params.put("result", success ? "Success" : "Failure");
        if (reason != null) {
            params.put("reason", reason);
        }
        if (response != null) {
            params.put("media_source", response.mediaSource);
            params.put("campaign", response.campaign);
        }
        AnalyticsEvents.logEvent("event_attribution_result", params);
    }
}
