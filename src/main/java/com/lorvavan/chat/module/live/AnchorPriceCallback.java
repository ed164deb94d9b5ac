/*
 * Takes the anchor account lookup started by CallbackRequestHandler.processStanza and passes the
 * caller's jid and resource, with a video chat price, back to startCallback for the balance check.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AnchorPriceCallback implements ApiCallback {

    public final CallbackRequestHandler owner;
    public final String jid;
    public final String resourceName;

    public AnchorPriceCallback(CallbackRequestHandler owner,
                               String jid,
                               String resourceName) {
        this.owner = owner;
        this.jid = jid;
        this.resourceName = resourceName;
    }

    @Override
    public void onSuccess(Object o) {
        // Expects an AnchorAccount; any other result type throws ClassCastException here.
        VCProto.AnchorAccount account = (VCProto.AnchorAccount) o;
        int price = account.videoChatPrice;
        CallbackRequestHandler.startCallback(owner, jid, resourceName, price);
    }

    @Override
    public void onFail(String reason) {
        // A failed lookup still goes ahead, using a fixed price of 30 for the balance check.
        CallbackRequestHandler.startCallback(owner, jid, resourceName, 30);
    }


}
