/*
 * Sticker message whose url and ids are copied from the stored message's key-value data by
 * prepareSticker.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class StickerMessage extends BaseMessage {
    public String url;
    public String packId;
    public String stickerId;

    /**
     * Re-reads the sticker's url and ids from the stored message.
     */
    public final void prepareSticker() {
        // Skipped while no stored message is attached, so the fields keep whatever values they
        // had.
        if (message != null) {
            // The text key fills url, sticker-url fills stickerId and res-id fills packId; a
            // stored value that is not a String makes the cast throw ClassCastException.
            url = (String) message.valueForKey("text");
            stickerId = (String) message.valueForKey("sticker-url");
            packId = (String) message.valueForKey("res-id");
        }
    }
}
