/*
 * Reacts to a main info response by starting two separate loads through
 * ConversationService.subscribe. One maps MaterialType.EMOJI through MaterialMapper and ends in an
 * EmojiPanelCallback. The other maps an empty string through PropCategoryLoader and ends in a
 * GiftPanelCallback. Each mapped stream is passed together with two consumers that wrap the same
 * panel callback.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.Observable;

import app.codec.ConversationService;

import com.lorvavan.chat.model.MaterialType;
import com.lorvavan.chat.module.live.EmptyListConsumer;
import com.lorvavan.chat.module.live.ListResultConsumer;
import com.lorvavan.chat.module.live.MaterialMapper;
import com.lorvavan.chat.module.live.ListErrorConsumer;
import com.lorvavan.chat.module.live.FilteredListConsumer;
import com.lorvavan.chat.module.live.PropCategoryLoader;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

/** Loads the emoji and gift lists once the main info has arrived. */
public final class MainInfoCallback implements ResultCallback {

    public final VideoChatPresenter presenter;

    public MainInfoCallback(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object response) {
        VCProto.MainInfoResponse mainInfo = (VCProto.MainInfoResponse) response;
        VideoChatPresenter ref = presenter;

        EmojiPanelCallback emojiCallback = new EmojiPanelCallback(ref);
        // Observable.just emits one value and then completes, so each load runs its mapper once
        // per response.
        Observable emojiSource = Observable.just(MaterialType.EMOJI);
        MaterialMapper emojiMapper = new MaterialMapper();
        ConversationService.subscribe(
                emojiSource.map(emojiMapper),
                new ListResultConsumer(emojiCallback),
                new EmptyListConsumer(emojiCallback));

        // The gift load is set up independently of the emoji load; one does not wait for the
        // other.
        GiftPanelCallback giftCallback = new GiftPanelCallback(ref);
        Observable giftSource = Observable.just("");
        PropCategoryLoader giftMapper = new PropCategoryLoader();
        ConversationService.subscribe(
                giftSource.map(giftMapper),
                new FilteredListConsumer(giftCallback),
                new ListErrorConsumer(giftCallback));
    }
}
