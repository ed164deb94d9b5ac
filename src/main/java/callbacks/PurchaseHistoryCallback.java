package callbacks;

/**
 * Marks the receiver of the store's purchase history replies.
 */
public interface PurchaseHistoryCallback {
}
