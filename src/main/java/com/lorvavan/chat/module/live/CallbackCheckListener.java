/*
 * Handles the first-call check made for an incoming call-back request. It stores the response on
 * the shared FirstCallHelper. When that helper reports a free first call, it starts the call at
 * price 0; otherwise it requests the anchor's account and lets CallPriceCallback pick the price.
 */
package com.lorvavan.chat.module.live;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.FirstCallHelper;
import com.lorvavan.chat.utility.ResultCallback;

public final class CallbackCheckListener implements ResultCallback {

    public final CallbackStanzaHandler owner;
    public final FirstCallHelper callbackHelper;
    public final String jid;
    public final String resourceName;

    public CallbackCheckListener(CallbackStanzaHandler owner, FirstCallHelper callbackHelper,
                                 String jid, String resourceName) {
        this.owner = owner;
        this.callbackHelper = callbackHelper;
        this.jid = jid;
        this.resourceName = resourceName;
    }

    @Override
    public void onResult(Object messageNano) {
        VCProto.FirstCallResponse response = messageNano != null ?
                (VCProto.FirstCallResponse) messageNano : null;

        // Stored before isFreeFirstCall() so that the check reads this response; a null response
        // is stored as well.
        callbackHelper.firstCallResponse = response;

        if (callbackHelper.isFreeFirstCall()) {
            CallbackStanzaHandler.startCallback(jid, resourceName, 0, response);
        } else {
            LiveHelper.requestAnchorAccount(null, jid,
                    new CallPriceCallback(owner, jid, resourceName));
        }
    }
}
