package net.garrimex.ui.listener;

/**
 * Told how many unread support messages there are; set by the host app in Const.sMessageListener.
 */
public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int count);
}
