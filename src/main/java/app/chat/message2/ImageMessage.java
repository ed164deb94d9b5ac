package app.chat.message2;

import app.chat.model.AttachmentMessage;

public final class ImageMessage extends AttachmentMessage {
    /**
     * Only width is held here, and isLoaded starts false.
     */
    public int width;

    public boolean isLoaded;
}
