// Stand-in for Play Billing (com.android.billingclient, API of billing 5/6; not served by the
// registry, and the Play Store is not here): a past purchase as its signed JSON. The
// stand-in client returns none.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsed;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsed = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getProducts() {
        return Purchase.productIds(parsed);
    }
}
