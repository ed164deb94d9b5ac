package app.chat.message2;

import app.chat.model.AttachmentMessage;

public final class ImageMessage extends AttachmentMessage {
    /**
     * Only width is held here, and isLoaded starts false.
     */
    public int width;

    public boolean isLoaded;

    /**
     * Re-reads the pay lock from the stored message, which an unlock may have changed since the
     * row was made.
     */
    public final void prepare() {
        if (message != null) {
            isLoaded = message.isNeedPay();
        }
    }
}
