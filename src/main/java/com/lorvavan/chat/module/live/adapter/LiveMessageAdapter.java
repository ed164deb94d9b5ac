package com.lorvavan.chat.module.live.adapter;

import java.util.ArrayList;

import app.chat.message2.FileMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.TextBaseMessage;
import com.drakeet.multitype.MultiTypeAdapter;

import com.lorvavan.chat.module.live.view.ReceivedTextItemBinder;
import com.lorvavan.chat.module.live.view.SentTextItemBinder;

/**
 * Live chat list that starts empty. Text, gift and sticker messages each map to a group holding a
 * sent and a received binder.
 */
public final class LiveMessageAdapter extends MultiTypeAdapter {
    public LiveMessageAdapter() {
        super(new ArrayList<Object>());
        // Each selector returns one of the two binder classes, so both must stay registered.
        register((Class) TextBaseMessage.class).to(new SentTextItemBinder(), new ReceivedTextItemBinder()).withJavaClassLinker(new TextMessageTypeSelector());

        register((Class) FileMessage.class).to(new SentGiftItemBinder(), new ReceivedGiftItemBinder()).withJavaClassLinker(new GiftMessageTypeSelector());

        register((Class) StickerMessage.class).to(new SentEmojiItemBinder(), new ReceivedEmojiItemBinder()).withJavaClassLinker(new StickerMessageTypeSelector());
    }

    /** The adapter's own mutable list (the one passed to super), for callers that add or replace messages. */
    @SuppressWarnings("unchecked")
    public final java.util.List<Object> items = getItems();
}
