package chat.message.binder;

import app.chat.model.MessageType;
import chatpicture.ReceiverPictureDelegate;
import chatpicture.SendPictureDelegate;
import app.chat.message2.ImageMessage;
import multitype.ClassLinker;

public final class PictureTypeResolver implements ClassLinker {
    @Override
    public final Class resolve(Object message) {
        // Only SentPicture maps to the send delegate; any other type is shown as received.
        return (((ImageMessage) message).type == MessageType.SentPicture) ? SendPictureDelegate.class : ReceiverPictureDelegate.class;
    }
}
