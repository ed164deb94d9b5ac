/*
 * Takes an anchor account from an API call and copies its VIP, message and video chat prices into
 * the fragment's unitPrice. It then shows the message price on the emoji panel if the fragment's
 * binding still exists. onFail does nothing, so unitPrice keeps its earlier values.
 */
package com.lorvavan.chat.module.chat.content.user;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AnchorPriceCallback implements ApiCallback {
    public final MessageUserFragment fragment;

    public AnchorPriceCallback(MessageUserFragment f) {
        fragment = f;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a VCProto.AnchorAccount; any other type makes this cast throw.
        VCProto.AnchorAccount getByToken = (VCProto.AnchorAccount) result;
        fragment.unitPrice.vipChatPrice = getByToken.vipChatPrice;
        fragment.unitPrice.msgChatPrice = getByToken.msgChatPrice;
        fragment.unitPrice.videoChatPrice = getByToken.videoChatPrice;
        if (fragment.binding != null) {
            fragment.binding.emojisView.setEmojisPrice(fragment.unitPrice.msgChatPrice);
        }
    }

    @Override
    public final void onFail(String str) {
    }

}
