/*
 * Keeps a static main activity entry and returns its main-type entry, or null while none has been
 * stored.
 */
package home.dialog;

import db.BaseCardPresenter;
import entrytype.EntryType;

public final class EntryHolder {
    public static MainActivityEntry main;

    public static BaseCardPresenter getMainEntry() {
        if (main == null) {
            return null;
        }
        return main.getEntry(EntryType.ENTRY_TYPE_MAIN);
    }
}
