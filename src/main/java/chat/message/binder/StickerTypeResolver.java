package chat.message.binder;

import app.chat.model.MessageType;
import app.chat.message2.StickerMessage;
import multitype.ClassLinker;
import app.chat.sticker.ReceiverStickerAdapter;
import app.chat.sticker.SenderStickerAdapter;

public final class StickerTypeResolver implements ClassLinker {
    @Override
    public final Class resolve(Object message) {
        // Only SentSticker maps to the sender adapter; every other type is shown as received.
        return (((StickerMessage) message).type == MessageType.SentSticker) ? SenderStickerAdapter.class : ReceiverStickerAdapter.class;
    }
}
