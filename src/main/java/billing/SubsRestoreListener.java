package billing;

import com.android.billingclient.api.n_2;

import java.util.List;

public final class SubsRestoreListener implements n_2 {
    public final BillingHelper helper;
    public SubsRestoreListener(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(List purchases) {
        // Only signature-verified purchases, one per product, reach server verification as "subs".
        BillingHelper.verifyRestoredPurchases(helper, helper.billingManager.verifiedPurchasesByProduct(purchases), "subs");
    }
}
