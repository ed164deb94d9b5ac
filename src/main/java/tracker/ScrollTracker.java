package tracker;

/**
 * Holds the listener told where the keyboard edge moved to.
 */
public final class ScrollTracker {

    public interface PositionListener {
        void onPositionChanged(int keyboardPosition, boolean isForce);
    }
}
