/*
 * Handles the owned subscriptions query made during a restore: signature-filtered results are sent
 * on for server verification as "subs", which are never consumed and skip the verify log when
 * canceled.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class SubsRestoreListener implements PurchasesResponseListener {
    public final BillingHelper helper;
    public SubsRestoreListener(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        BillingHelper.verifyRestoredPurchases(helper, helper.billingManager.verifiedPurchasesByProduct(purchases), "subs");
    }
}
