package com.lorvavan.chat.module.live.adapter;

import app.chat.model.MessageType;

import app.chat.message2.FileMessage;
import multitype.TypeSelector;

public final class GiftMessageTypeSelector implements TypeSelector {
    @Override
    public final Class select(Object message) {
        // SentGift picks the sent binder; anything else is drawn as received.
        return ((FileMessage) message).type == MessageType.SentGift ?
                SentGiftItemBinder.class :
                ReceivedGiftItemBinder.class;
    }
}
