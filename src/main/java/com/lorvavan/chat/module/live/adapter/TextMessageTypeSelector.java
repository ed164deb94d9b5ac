package com.lorvavan.chat.module.live.adapter;

import app.chat.model.MessageType;

import com.lorvavan.chat.module.live.view.ReceivedTextItemBinder;
import com.lorvavan.chat.module.live.view.SentTextItemBinder;

import app.chat.message2.TextBaseMessage;
import multitype.TypeSelector;

public final class TextMessageTypeSelector implements TypeSelector {
    @Override
    public final Class select(Object message) {
        // SentText uses the sent binder; every other type falls through to the received binder.
        return ((TextBaseMessage) message).type == MessageType.SentText ?
                SentTextItemBinder.class :
                ReceivedTextItemBinder.class;
    }
}
