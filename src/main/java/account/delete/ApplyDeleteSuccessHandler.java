/*
 * Logs the outcome of an account-deletion cancel request from the server's response, as an RxJava
 * success consumer.
 */
package account.delete;

import com.lorvavan.chat.protocol.nano.VCProto;

import app.analytics.AnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class ApplyDeleteSuccessHandler implements Consumer {

    @Override
    public final void accept(Object value) throws Exception {
        VCProto.ApplyDeleteAccountResponse response = (VCProto.ApplyDeleteAccountResponse) value;
        // Only a non-null response with status 1 counts as success; null or any other status logs
        // a failure with a fixed reason.
        if (response != null && response.status == 1) {
            AnalyticsEvents.logAccountDeletionCancelResult("success", "");
        }
        else {
            AnalyticsEvents.logAccountDeletionCancelResult("fail", "request failed");
        }
    }

}
