package com.lorvavan.chat.module.live.present;

import io.reactivex.Observable;

import app.codec.ConversationService;

import com.lorvavan.chat.model.MaterialType;
import com.lorvavan.chat.module.live.EmojiErrorConsumer;
import com.lorvavan.chat.module.live.EmojiListConsumer;
import com.lorvavan.chat.module.live.EmojiListMapper;
import com.lorvavan.chat.module.live.GiftErrorConsumer;
import com.lorvavan.chat.module.live.GiftListConsumer;
import com.lorvavan.chat.module.live.GiftListMapper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

/** Loads the emoji and gift lists once the main info has arrived. */
public final class MainInfoCallback implements ResultCallback {

    public final VideoChatPresenter presenter;

    public MainInfoCallback(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The main info is not read; its arrival only starts two separate loads, emoji materials by
     * MaterialType.EMOJI and the gift list with an empty key. Each load has its own error
     * consumer.
     */
    @Override
    public final void onResult(Object o) {
        VCProto.MainInfoResponse mainInfo = (VCProto.MainInfoResponse) o;
        VideoChatPresenter ref = presenter;

        EmojiPanelCallback emojiCallback = new EmojiPanelCallback(ref);
        Observable emojiSource = Observable.just(MaterialType.EMOJI);
        EmojiListMapper emojiMapper = new EmojiListMapper();
        ConversationService.subscribe(
                emojiSource.map(emojiMapper),
                new EmojiListConsumer(emojiCallback),
                new EmojiErrorConsumer(emojiCallback));

        GiftPanelCallback giftCallback = new GiftPanelCallback(ref);
        Observable giftSource = Observable.just("");
        GiftListMapper giftMapper = new GiftListMapper();
        ConversationService.subscribe(
                giftSource.map(giftMapper),
                new GiftListConsumer(giftCallback),
                new GiftErrorConsumer(giftCallback));
    }
}
