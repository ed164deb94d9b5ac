package billing;

import com.android.billingclient.api.n_2;

import java.util.List;

public final class InAppRestoreListener implements n_2 {
    public final BillingHelper helper;
    public InAppRestoreListener(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(List purchases) {
        // Only signature-verified purchases, one per product, reach server verification as
        // "inapp".
        BillingHelper.verifyRestoredPurchases(helper, helper.billingManager.verifiedPurchasesByProduct(purchases), "inapp");
    }
}
