/*
 * Receives subscription history results for the billing manager. When a history callback is
 * registered, it collects records by first product id. If the payment channel's SKU cache has
 * items, it then asks the channel to refresh from that cache.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import callbacks.PurchaseHistoryCallback;
import app.payment.channel.GooglePayChannel;

public final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final BillingManager manager;

    public PurchaseHistoryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult responseCode, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
        // The callback must be a GooglePayChannel.PurchaseHistoryAdapter, since the channel is
        // reached through it.
        PurchaseHistoryCallback callback = manager.purchaseHistoryListener;
        if (callback != null) {

            //to map
            HashMap priceMap = new HashMap();
            if (purchaseHistoryRecordList != null && !purchaseHistoryRecordList.isEmpty()) {
                for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                    // Records without products are skipped, and a later record with the same first
                    // product id replaces the earlier one.
                    if (!record.getProducts().isEmpty()) {
                        priceMap.put(record.getProducts().get(0), record);
                    }
                }
            }

            int code = responseCode.getResponseCode();
            GooglePayChannel.PurchaseHistoryAdapter adapter = (GooglePayChannel.PurchaseHistoryAdapter) callback;
            int level = GooglePayChannel.logLevel;
            Objects.toString(priceMap);
            GooglePayChannel channel = adapter.this$0;
            // An empty cache means no refresh; otherwise the whole cache is passed, not only items
            // found in history.
            if (!channel.skuCache.skuCache.isEmpty()) {
                channel.updateSkuItems(channel.skuCache.skuCache);
            }
        }
    }
}
