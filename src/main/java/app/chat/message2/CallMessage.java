/*
 * Attachment message for a call; duration starts at -1 and isMissed at false until assigned.
 */
package app.chat.message2;

import app.chat.model.AttachmentMessage;

public final class CallMessage extends AttachmentMessage {

    public long duration = -1;
    public boolean isMissed = false;

}
