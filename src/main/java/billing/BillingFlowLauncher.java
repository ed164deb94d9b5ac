package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback that adds the first returned product to purchases and starts a purchase flow tied to
 * oldPurchaseToken.
 */
public final class BillingFlowLauncher implements j_2 {
    public final BillingManager billingManager;

    public final List purchases;

    public final String oldPurchaseToken;

    public final Context context;

    public BillingFlowLauncher(BillingManager billingManager, ArrayList purchases, String oldPurchaseToken, Context context) {
        this.billingManager = billingManager;
        this.purchases = purchases;
        this.oldPurchaseToken = oldPurchaseToken;
        this.context = context;
    }

    @Override
    public void c(e_2 responseCode, ArrayList list) {
        // An empty result is reported as code 3, and no flow starts.
        if (!list.isEmpty()) {
            String offerToken = "";
            // Only the first returned entry is used. The token stays empty when the list is null
            // or no offer has an empty a.
            List<i_2.d_2> pricingPhaseList = ((i_2) list.get(0)).i;
            if (pricingPhaseList != null) {
                for (i_2.d_2 offer : pricingPhaseList) {
                    if (TextUtils.isEmpty(offer.a)) {
                        offerToken = offer.b;
                        break;
                    }
                }
            }
            d_2.b_2.a_2 bp =
                    new d_2.b_2.a_2()
                            .b((i_2) list.get(0));
            bp.b = offerToken;
            d_2.b_2 p = bp.a();

            // purchases is the caller's list, so each callback appends to it and earlier entries
            // stay in the flow params.
            purchases.add(p);

            d_2.c_2 params;
            // TextUtils.isEmpty(null) is true, so this is always false and the first check below
            // never throws.
            boolean isRtdnEntitlementProduct = !TextUtils.isEmpty(null);
            boolean isPurchaseOptionIdPresent = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null);

            if (isPurchaseOptionIdPresent && isRtdnEntitlementProduct) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            } else if (!isPurchaseOptionIdPresent && !isRtdnEntitlementProduct) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            } else {
                params = new d_2.c_2();
                params.a = oldPurchaseToken;
                params.c = 0;
                params.d = 0;
                params.b = null;

                d_2.a_2 builder =
                        new d_2.a_2()
                                .b(purchases);
                d_2.c_2.a_2 b = new d_2.c_2.a_2();
                d_2.c_2 o = params;
                b.a = o.a;
                b.d = o.c;
                b.e = o.d;
                b.b = o.b;
                builder.b = b;

                d_2 object = builder.a();
                // context must be an Activity; any other Context throws ClassCastException here.
                e_2 u = billingManager.billingClient.c((Activity) context, object);
                int responseCode2 = u.a;
                billingManager.notifyResponseCode(responseCode2);
            }
        } else {
            billingManager.notifyResponseCode(3);
        }
    }
}
