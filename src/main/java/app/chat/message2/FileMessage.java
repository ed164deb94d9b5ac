/*
 * Data-only message describing a file: its identity, location, checksum, type, size and download
 * state. Its lastModified starts at -1, while size and the flags keep Java defaults.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class FileMessage extends BaseMessage {
    public String name;
    public String path;
    public String url;
    public String md5;
    public String mimeType;

    public long lastModified = -1;
    public int size;

    public boolean completed;
    public boolean isCached;

    public FileMessage() {
        TranslateState translateState = TranslateState.NoTranslate;
    }
}
