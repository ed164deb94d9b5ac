/*
 * Logs the load-start analytics event with the elapsed time in milliseconds and the tracker's user
 * agent.
 */
package webview;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import java.util.concurrent.TimeUnit;

public final class LoadStartTrackRunnable implements Runnable {
    public final PageLoadTracker tracker;
    public final long durationNanos;

    public LoadStartTrackRunnable(PageLoadTracker tracker, long durationNanos) {
        this.tracker = tracker;
        this.durationNanos = durationNanos;
    }

    @Override
    public void run() {
        // userAgent is read when the runnable runs, not when it is created, so a value assigned on
        // the tracker later is the one reported.
        String userAgent = tracker.userAgent;
        EventParams params = AnalyticsEvents.createBaseParams();
        long millis = TimeUnit.NANOSECONDS.toMillis(durationNanos);
        params.put("duration", millis);
        params.put("userAgent", userAgent);
        AnalyticsEvents.logEvent("event_activity_detail_load_start",params);
    }
}
