/*
 * Logs the load-finish analytics event, reporting the page load time in whole milliseconds under
 * the key duration.
 */
package webview;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import java.util.concurrent.TimeUnit;

public final class LoadFinishTrackRunnable implements Runnable {
    public final long durationNanos;

    public LoadFinishTrackRunnable(long durationNanos) {
        this.durationNanos = durationNanos;
    }

    @Override
    public void run() {
        EventParams params = AnalyticsEvents.createBaseParams();
        // The conversion truncates, so 2,500,000 ns logs 2.
        long millis = TimeUnit.NANOSECONDS.toMillis(durationNanos);
        params.put("duration", millis);
        AnalyticsEvents.logEvent("event_activity_detail_load_finish",params);
    }
}
