package callbacks;

/**
 * Marks the receiver of the store's product details replies.
 */
public interface SkuDetailsCallback {
}
