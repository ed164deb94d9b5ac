/*
 * Logs every consume result made during a restore as a billing consume event tagged restore.
 */
package billing;

import app.analytics.AnalyticsEvents;
import callbacks.ResultCallback;
import result.BitCell;

public final class RestoreResultCallback implements ResultCallback {
    @Override
    public void onResult(BitCell result) {
        AnalyticsEvents.logBillingConsume(result, "restore", null, null);
    }
}
