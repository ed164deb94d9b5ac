/*
 * Logs a failed account-deletion cancel result, using the error's message as the reason.
 */
package account.delete;

import app.analytics.AnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class ApplyDeleteFailHandler implements Consumer {

    @Override
    public final void accept(Object value) throws Exception {
        // The value is cast straight to Throwable, as RxJava error consumers receive.
        Throwable error = (Throwable) value;
        AnalyticsEvents.logAccountDeletionCancelResult("fail", error.getMessage());
    }

}
