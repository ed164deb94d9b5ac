package com.lorvavan.chat.module.live.adapter;

import java.util.ArrayList;

import app.chat.message2.FileMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.TextBaseMessage;
import multitype.AnchorAdapter;
import multitype.BinderGroup;
import multitype.ItemBinder;

import com.lorvavan.chat.module.live.view.ReceivedTextItemBinder;
import com.lorvavan.chat.module.live.view.SentTextItemBinder;

/**
 * Live chat list that starts empty. Text, gift and sticker messages each map to a group holding a
 * sent and a received binder.
 */
public final class LiveMessageAdapter extends AnchorAdapter {
    public LiveMessageAdapter() {
        super(new ArrayList<Object>());
        BinderGroup textBinder = registerGroup(TextBaseMessage.class);
        // Each selector returns one of these two binder classes, so both must stay registered in
        // the group.
        textBinder.binders = new ItemBinder[]{new SentTextItemBinder(), new ReceivedTextItemBinder()};
        textBinder.setSelector(new TextMessageTypeSelector());

        BinderGroup giftBinder = registerGroup(FileMessage.class);
        giftBinder.binders = new ItemBinder[]{new SentGiftItemBinder(), new ReceivedGiftItemBinder()};
        giftBinder.setSelector(new GiftMessageTypeSelector());

        BinderGroup stickerBinder = registerGroup(StickerMessage.class);
        stickerBinder.binders = new ItemBinder[]{new SentEmojiItemBinder(), new ReceivedEmojiItemBinder()};
        stickerBinder.setSelector(new StickerMessageTypeSelector());
    }
}
