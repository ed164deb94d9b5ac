/*
 * Receives the product-details answer for one subscription product and launches a purchase flow
 * that replaces an existing subscription. From the first returned product it picks an offer token
 * and appends the built params to the list given at construction. It then attaches the old
 * purchase token as a subscription update and launches the flow on the stored context, which must
 * be an Activity. A non-zero launch code, or an empty details list, goes to the manager's
 * notifyResponseCode.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowLauncher implements ProductDetailsResponseListener {
    public final BillingManager billingManager;

    /**
     * Shared with whoever built this launcher: the params are appended to this same list, so each
     * response adds one more entry.
     */
    public final List purchases;

    /**
     * Token of the subscription being replaced, sent as the old purchase token in the update
     * params.
     */
    public final String oldPurchaseToken;

    public final Context context;

    public BillingFlowLauncher(BillingManager billingManager, ArrayList purchases, String oldPurchaseToken, Context context) {
        this.billingManager = billingManager;
        this.purchases = purchases;
        this.oldPurchaseToken = oldPurchaseToken;
        this.context = context;
    }

    @Override
    public void onProductDetailsResponse(BillingResult responseCode, List list) {
        if (!list.isEmpty()) {
            String offerToken = "";
            // Only the first returned entry is used. The token stays empty when the list is null
            // or no offer has an empty offer id.
            List<ProductDetails.SubscriptionOfferDetails> pricingPhaseList = ((ProductDetails) list.get(0)).getSubscriptionOfferDetails();
            if (pricingPhaseList != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : pricingPhaseList) {
                    if (TextUtils.isEmpty(offer.getOfferId())) {
                        offerToken = offer.getOfferToken();
                        break;
                    }
                }
            }
            BillingFlowParams.ProductDetailsParams.Builder bp =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails((ProductDetails) list.get(0));
            bp.setOfferToken(offerToken);
            BillingFlowParams.ProductDetailsParams p = bp.build();

            // Any params already in the caller's list are launched together with this product.
            purchases.add(p);

            BillingFlowParams.SubscriptionUpdateParams params = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .build();
            BillingFlowParams object = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(purchases)
                    .setSubscriptionUpdateParams(params)
                    .build();
            // The cast throws ClassCastException if the context isn't an Activity. Code 0 only
            // means the flow started, and notifyResponseCode drops it; other codes go to the
            // purchases listener.
            BillingResult u = billingManager.billingClient.launchBillingFlow((Activity) context, object);
            int responseCode2 = u.getResponseCode();
            billingManager.notifyResponseCode(responseCode2);
        } else {
            // Code 3 is named billing_unavailable by responseCodeName; no flow is launched.
            billingManager.notifyResponseCode(3);
        }
    }
}
