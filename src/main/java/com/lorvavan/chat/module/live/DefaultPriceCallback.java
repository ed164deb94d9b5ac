/*
 * Used when first-call checks are off. It turns the anchor account response into the call-back
 * price, taken from videoChatPrice, or falls back to 30 when the request fails. It then hands jid,
 * resource name and price to startCallback with no first-call response.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class DefaultPriceCallback implements ApiCallback {

    public final CallbackStanzaHandler owner;
    public final String jid;
    public final String resourceName;

    public DefaultPriceCallback(CallbackStanzaHandler owner, String jid, String resourceName) {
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
        VCProto.AnchorAccount account = (VCProto.AnchorAccount) successResponse;
        CallbackStanzaHandler.startCallback(jid, resourceName, account.videoChatPrice, null);
    }
}
