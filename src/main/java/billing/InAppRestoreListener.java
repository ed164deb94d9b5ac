/*
 * Handles the owned in-app purchases query made during a restore: the manager filters results by
 * signature, and they are sent on for server verification as "inapp", so verified ones get
 * consumed.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class InAppRestoreListener implements PurchasesResponseListener {
    public final BillingHelper helper;
    public InAppRestoreListener(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        BillingHelper.verifyRestoredPurchases(helper, helper.billingManager.verifiedPurchasesByProduct(purchases), "inapp");
    }
}
