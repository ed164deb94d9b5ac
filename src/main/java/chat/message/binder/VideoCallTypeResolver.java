/*
 * Chooses the call row layout for RelationMessage items: SentVideoCall maps to
 * SenderVideoCallDelegate, which receives the block-checking delegate, and any other type maps to
 * ReceiverVideoCallDelegate.
 */
package chat.message.binder;

import app.chat.callitem.ReceiverVideoCallDelegate;
import app.chat.callitem.SenderVideoCallDelegate;
import app.chat.model.MessageType;
import app.chat.message2.RelationMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class VideoCallTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return (((RelationMessage) message).type == MessageType.SentVideoCall) ? SenderVideoCallDelegate.class : ReceiverVideoCallDelegate.class;
    }
}
