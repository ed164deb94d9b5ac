package catalog;

/**
 * Told which gift to send once the balance covers it.
 */
public interface GiftSendCallback {
    void onCoinEnoughSendGift(ListItem item);
}
