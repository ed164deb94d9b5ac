/*
 * Chooses the binder for a TextBaseMessage in LiveMessageAdapter by its type: SentText maps to
 * SentTextItemBinder, and every other type maps to ReceivedTextItemBinder, so any unlisted type
 * renders as received.
 */
package com.lorvavan.chat.module.live.adapter;

import app.chat.model.MessageType;

import com.lorvavan.chat.module.live.view.ReceivedTextItemBinder;
import com.lorvavan.chat.module.live.view.SentTextItemBinder;

import app.chat.message2.TextBaseMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class TextMessageTypeSelector implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return ((TextBaseMessage) message).type == MessageType.SentText ?
                SentTextItemBinder.class :
                ReceivedTextItemBinder.class;
    }
}
