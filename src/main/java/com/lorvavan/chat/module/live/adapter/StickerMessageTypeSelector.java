/*
 * Chooses the binder for a StickerMessage in LiveMessageAdapter: SentSticker goes to
 * SentEmojiItemBinder, any other type to ReceivedEmojiItemBinder.
 */
package com.lorvavan.chat.module.live.adapter;

import app.chat.model.MessageType;

import app.chat.message2.StickerMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class StickerMessageTypeSelector implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return ((StickerMessage) message).type == MessageType.SentSticker ?
                SentEmojiItemBinder.class :
                ReceivedEmojiItemBinder.class;
    }
}
