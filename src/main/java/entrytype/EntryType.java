package entrytype;

/**
 * The entries an activity config can place: the big entry on the home screen and the small one in
 * chats.
 */
public enum EntryType {
    ENTRY_TYPE_MAIN,
    ENTRY_TYPE_CHAT
}
