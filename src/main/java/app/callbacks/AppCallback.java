/*
 * Callback contract extending ChatEntry that reports a selected id or a cancellation.
 */
package app.callbacks;

public interface AppCallback extends ChatEntry {
    void onSelect(String id);

    void onCancel();
}
