/*
 * Chooses the sticker row layout for StickerMessage items: type SentSticker maps to
 * SenderStickerAdapter and any other type to ReceiverStickerAdapter, the pair ChatMessageAdapter
 * registers for stickers.
 */
package chat.message.binder;

import app.chat.model.MessageType;
import app.chat.message2.StickerMessage;
import com.drakeet.multitype.JavaClassLinker;
import app.chat.sticker.ReceiverStickerAdapter;
import app.chat.sticker.SenderStickerAdapter;

public final class StickerTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return (((StickerMessage) message).type == MessageType.SentSticker) ? SenderStickerAdapter.class : ReceiverStickerAdapter.class;
    }
}
