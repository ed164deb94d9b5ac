package callbacks;

import result.BitCell;

/**
 * Receives the store's purchase updates: the verified purchases by product id and the response
 * code.
 */
public interface PurchasesCallback {
    void onPurchases(BitCell result);
}
