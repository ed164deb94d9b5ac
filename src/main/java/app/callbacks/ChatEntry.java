package app.callbacks;

/**
 * A screen that hosts an activity entry. getType() is its layout style: 0 places the entry below
 * the status bar.
 */
public interface ChatEntry {
    int getType();
}
