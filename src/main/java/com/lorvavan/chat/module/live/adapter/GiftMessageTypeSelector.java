/*
 * Picks the binder for a gift FileMessage in LiveMessageAdapter: SentGift messages go to
 * SentGiftItemBinder and every other type to ReceivedGiftItemBinder.
 */
package com.lorvavan.chat.module.live.adapter;

import app.chat.model.MessageType;

import app.chat.message2.FileMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class GiftMessageTypeSelector implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return ((FileMessage) message).type == MessageType.SentGift ?
                SentGiftItemBinder.class :
                ReceivedGiftItemBinder.class;
    }
}
