/*
 * Attachment message for a video with its duration and a loaded flag.
 */
package app.chat.message2;

import app.chat.model.AttachmentMessage;

public final class VideoMessage extends AttachmentMessage {
    public int duration;

    public boolean isLoaded;
}
