/*
 * Handles the server verification answer for one restored purchase. A status of 1 counts as valid:
 * account info is updated, in-app purchases are consumed, and renewed subscriptions with a known
 * SKU are logged as purchases. Unless a canceled subscription ends it early, the verify result is
 * then logged, with the SKU's price when it can be found.
 */
package billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

import java.util.HashMap;

import app.analytics.AnalyticsEvents;
import app.config3.AppConstants;
import app.session.SessionManager;

public final class RestoreVerifyCallback implements ResultCallback {
    public final String type;
    public final Purchase purchase;
    public final BillingHelper helper;

    public RestoreVerifyCallback(BillingHelper helper, String type, Purchase purchase) {
        this.helper = helper;
        this.type = type;
        this.purchase = purchase;
    }

    @Override
    public void onResult(final Object obj) {
        VCProto.IABVerifyResponse response = ((VCProto.IABVerifyResponse) obj);

        // A null response counts as invalid and goes straight to the verify log.
        boolean valid = response != null && (response.status == 1);
        if (valid) {
            SessionManager.getInstance().updateAccountInfo(response.accountInfo);

            String type = this.type;
            if (TextUtils.equals(type, "inapp")) {
                //consume sku
                helper.billingManager.consumePurchase(this.purchase);
            }
            // Canceled subscriptions return here, so no verify event is logged for them.
            if (TextUtils.equals(this.type, "subs") && response.ownerType == AppConstants.OWNER_TYPE_CANCELED) {
                return;
            }

            // get(0) relies on verifyRestoredPurchases having skipped purchases without products.
            String productId = (String) this.purchase.getProducts().get(0);
            SkuItem skuItem = helper.getSkuItem(productId);
            if (skuItem != null && response.ownerType == AppConstants.OWNER_TYPE_RENEWAL) {
                HashMap purchaseMap = LiveHelper.purchaseToMap(purchase);

                float discount = skuItem.getDiscount();
                // Discounted value in micros, truncated to a long: a price of 4,990,000 with a
                // discount of 0.8 gives 3,992,000.
                long value = (long) (skuItem.getPriceMicros() * discount);
                AnalyticsEvents.logFacebookPurchase(LiveHelper.microsToUnits(value), skuItem.getCurrency(), purchaseMap);

                purchaseMap.put("extra_payment", "GOOGLEPAY");
                purchaseMap.put("root", "billing_restore");
                AnalyticsEvents.logEvent("event_purchase", purchaseMap);

            }
        }

        // If the SKU lookup throws, the verify event is still logged, only without amount and
        // currency.
        try {
            String productId = (String) this.purchase.getProducts().get(0);
            SkuItem skuItem = helper.getSkuItem(productId);
            if (skuItem != null) {
                // The logged amount uses the undiscounted price.
                String amount = String.valueOf(LiveHelper.microsToUnits(skuItem.getPriceMicros()));
                AnalyticsEvents.logBillingVerify(this.purchase, response, "restore", amount, skuItem.getCurrency(), "billing_restore", null, null, null, null);
            } else {
                AnalyticsEvents.logBillingVerify(this.purchase, response, "restore", null, null, "billing_restore", null, null, null, null);
            }
        } catch (Exception e) {
            AnalyticsEvents.logBillingVerify(this.purchase, response, "restore", null, null, "billing_restore", null, null, null, null);
        }
    }
}
