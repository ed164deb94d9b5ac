/*
 * Receives the result of an anchor account request and starts the call-back flow with the anchor's
 * video-chat price. If the request fails, it uses a fixed price of 30. The jid and resource name
 * pass through unchanged.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class CallPriceCallback implements ApiCallback {

    public final CallbackStanzaHandler owner;
    public final String jid;
    public final String resourceName;

    public CallPriceCallback(CallbackStanzaHandler owner, String jid, String resourceName) {
        this.owner = owner;
        this.jid = jid;
        this.resourceName = resourceName;
    }

    @Override
    public void onFail(String errorMsg) {
        CallbackStanzaHandler.startCallback(jid, resourceName, 30, null);
    }

    @Override
    public void onSuccess(Object successResponse) {
        // The response must be an AnchorAccount; any other type throws ClassCastException here.
        VCProto.AnchorAccount account = (VCProto.AnchorAccount) successResponse;
        CallbackStanzaHandler.startCallback(jid, resourceName, account.videoChatPrice, null);
    }
}
