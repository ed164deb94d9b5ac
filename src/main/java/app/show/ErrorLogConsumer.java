/*
 * Error handler for an anchor request. It only records a failed show request, with a count of
 * zero, the stored source and the error's text, and it changes no UI.
 */
package app.show;

import io.reactivex.functions.Consumer;
import app.analytics.AnalyticsEvents;

public final class ErrorLogConsumer implements Consumer<Throwable> {

    public final String source;

    public ErrorLogConsumer(String source) {
        this.source = source;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AnalyticsEvents.logShowRequestResult(0,
                "request_fail", source, false, throwable.toString());
    }
}
