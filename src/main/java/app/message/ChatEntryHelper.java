package app.message;

import activity.ActivityEntry;
import db.BaseCardPresenter;
import entrytype.EntryType;

/**
 * Holds the activity entry that MainEntryLoader loaded last.
 */
public final class ChatEntryHelper {
    public static ActivityEntry entryStore;

    /**
     * Returns null while entryStore is unset, otherwise its presenter for ENTRY_TYPE_MAIN.
     */
    public static BaseCardPresenter getMainEntry() {
        if (entryStore == null) {
            return null;
        }
        return entryStore.getEntry(EntryType.ENTRY_TYPE_MAIN);
    }
}
