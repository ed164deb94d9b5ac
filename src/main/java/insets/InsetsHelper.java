package insets;

/**
 * Remembers the last keyboard state seen in the window insets, so a listener hears only changes.
 */
public final class InsetsHelper {
    public boolean open;
    public int height;

    /**
     * Stores the new state and returns whether its visibility or height differs from the last one.
     */
    public final boolean update(boolean open, int height) {
        if (this.open == open && this.height == height) {
            return false;
        }
        this.open = open;
        this.height = height;
        return true;
    }
}
