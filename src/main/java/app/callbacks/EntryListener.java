package app.callbacks;

/**
 * A screen that hears when the main entry's page is opened or its entry dismissed.
 */
public interface EntryListener extends ChatEntry {
    void onEntryOpened();

    void onEntryDismissed();
}
