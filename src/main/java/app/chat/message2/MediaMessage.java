/*
 * Data-only message describing a media file and whether it has completed.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class MediaMessage extends BaseMessage {
    public String path;
    public String name;

    public String md5;

    public int size;

    public String mimeType;

    public boolean completed;
}
