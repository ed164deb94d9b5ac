/*
 * Logs the first-track analytics event with the measured delay, converted from nanoseconds to
 * milliseconds, under the key duration.
 */
package webview;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import java.util.concurrent.TimeUnit;

public final class FirstTrackRunnable implements Runnable {
    public final long durationNanos;

    public FirstTrackRunnable(long durationNanos) {
        this.durationNanos = durationNanos;
    }

    @Override
    public void run() {
        EventParams params = AnalyticsEvents.createBaseParams();
        // The conversion truncates: 1,999,999 ns becomes 1 ms.
        long millis = TimeUnit.NANOSECONDS.toMillis(durationNanos);
        params.put("duration", millis);
        AnalyticsEvents.logEvent("event_activity_detail_first_track",params);
    }
}
