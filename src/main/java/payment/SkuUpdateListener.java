package payment;

/**
 * Told when SkuCache changes; SkuCache hands its updates to the Google Pay channel that created it.
 */
public interface SkuUpdateListener {
}
