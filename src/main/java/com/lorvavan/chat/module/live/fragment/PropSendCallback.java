/*
 * Runs once the prop choice is confirmed. The presenter sends the prop with the call's sid and
 * source plus the given source tag, and any pending demand-gift message of the fragment is then
 * flagged and persisted.
 */
package com.lorvavan.chat.module.live.fragment;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.xmpp.webrtc.xmpp.Call;

import app.chat.message2.MediaMessage;

import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

/**
 * Sends the chosen prop and marks a pending demand-gift message as replied.
 */
public final class PropSendCallback implements ResultCallback<Void> {
    public final LiveVideoChatFragment fragment;
    public final VCProto.VPBProp prop;
    public final String source;

    public PropSendCallback(LiveVideoChatFragment fragment, VCProto.VPBProp prop, String source) {
        this.fragment = fragment;
        this.prop = prop;
        this.source = source;
    }

    @Override
    public final void onResult(Void result) {
        LiveVideoChatFragment fragment = this.fragment;
        VideoChatPresenter presenter = fragment.presenter;
        String callSid = fragment.getCallSid();
        Call call = fragment.call;
        // With no active call, the call source stays an empty string rather than null.
        String callSource = "";
        if (call != null) {
            callSource = call.getCallSource();
        }
        String source = this.source;
        presenter.sendProp(this.prop, callSid, callSource, source);
        MediaMessage demandMessage = fragment.pendingDemandGift;
        if (demandMessage != null) {
            // Both the in-memory flag and the stored message key message-reply are set, and
            // DaoCore.updateEntity writes the message back so the reply state persists.
            demandMessage.completed = true;
            Message message = demandMessage.getMessage();
            message.setValueForKey(Boolean.TRUE, "message-reply");
            DaoCore.updateEntity(message);
        }
    }
}
