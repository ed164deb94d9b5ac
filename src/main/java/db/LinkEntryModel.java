package db;

import activity.MainEntry;

/**
 * A model carrying the main entry (big entry) of an activity.
 */
public interface LinkEntryModel {
    boolean isMainEntryShown();

    MainEntry getMainEntry();
}
