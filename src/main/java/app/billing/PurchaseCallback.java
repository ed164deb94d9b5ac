/*
 * Receives results from the Google Pay channel: loaded sku lists grouped by an integer key, and
 * the server's verification outcome for a purchase.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.billing2.BillingProductType;

import java.util.List;
import java.util.Map;

public interface PurchaseCallback {
    void onSkusLoaded(Map<Integer, List<SkuItem>> subSkuLists);

    void onVerifyResult(VCProto.IABVerifyResponse response, boolean isConsumable, BillingProductType type, Purchase result);
}
