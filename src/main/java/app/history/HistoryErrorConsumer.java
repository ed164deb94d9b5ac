/*
 * Reports an error from the history load stream to analytics as event_video_history_page_error,
 * with the throwable's message under "error". A null throwable is reported with a fixed
 * placeholder text instead.
 */
package app.history;

import app.analytics.AnalyticsEvents;

import app.analytics.params.EventParams;
import io.reactivex.functions.Consumer;

public final class HistoryErrorConsumer implements Consumer {
    @Override
    public final void accept(Object obj) throws Exception {
        final String errorMessage;
        final Throwable throwable = (Throwable) obj;
        if (throwable == null) {
            errorMessage = "throwable == null";
        } else {
            errorMessage = throwable.getMessage();
        }
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("error", errorMessage);
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_video_history_page_error", params);
    }

}
