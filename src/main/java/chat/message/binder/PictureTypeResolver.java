/*
 * Chooses the picture row layout for ImageMessage items: SentPicture maps to SendPictureDelegate
 * and every other type to ReceiverPictureDelegate, the two binders ChatMessageAdapter registers.
 */
package chat.message.binder;

import app.chat.model.MessageType;
import chatpicture.ReceiverPictureDelegate;
import chatpicture.SendPictureDelegate;
import app.chat.message2.ImageMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class PictureTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return (((ImageMessage) message).type == MessageType.SentPicture) ? SendPictureDelegate.class : ReceiverPictureDelegate.class;
    }
}
