package com.lorvavan.chat.module.live.adapter;

import app.chat.model.MessageType;

import app.chat.message2.StickerMessage;
import multitype.TypeSelector;

public final class StickerMessageTypeSelector implements TypeSelector {
    @Override
    public final Class select(Object t) {
        // SentSticker picks the sent binder; anything else is drawn as received.
        return ((StickerMessage) t).type == MessageType.SentSticker ?
                SentEmojiItemBinder.class :
                ReceivedEmojiItemBinder.class;
    }
}
