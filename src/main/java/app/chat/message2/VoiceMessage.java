package app.chat.message2;

import app.chat.model.AttachmentMessage;

public final class VoiceMessage extends AttachmentMessage {
    public String path;
    /**
     * transcript stays null and isPlayed stays false until set.
     */
    public String transcript;

    public boolean isPlayed;

}
