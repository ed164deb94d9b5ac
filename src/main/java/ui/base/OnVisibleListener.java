package ui.base;

/**
 * Told when a fragment's effective visibility changes.
 */
public interface OnVisibleListener {

    void onVisibilityChanged(boolean visibility);
}
