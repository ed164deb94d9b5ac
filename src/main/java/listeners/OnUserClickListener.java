package listeners;

/**
 * Listener of taps on a user item (LikeItemView.registerClickListener); its callers call no
 * method on it.
 */
public interface OnUserClickListener {
}
