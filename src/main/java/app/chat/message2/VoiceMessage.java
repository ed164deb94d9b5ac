package app.chat.message2;

import app.chat.model.AttachmentMessage;
import app.chat.message.MessageUtils;

public final class VoiceMessage extends AttachmentMessage {
    public String path;
    /**
     * transcript stays null and isPlayed stays false until set.
     */
    public String transcript;

    public boolean isPlayed;

    /**
     * Re-reads the reply flag from the stored message, which a sent gift may have changed since
     * the row was made.
     */
    public final void prepare() {
        if (message != null) {
            isPlayed = MessageUtils.getBooleanValue("message-reply", message);
        }
    }
}
