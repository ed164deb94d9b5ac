/*
 * Result callback that opens the match call screen once the first-call response arrives. It
 * combines that response with the earlier relationship-change response: waitStatus 1 becomes the
 * boolean flag, and the anchor's jid and info come from it. The stored jid is passed in two
 * argument positions.
 */
package com.lorvavan.chat.module.match;

import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

public final class FirstCallCallback implements ResultCallback {
    public final String jid;
    public final MatchRelationListener listener;
    public final VCProto.ChangeAnchorRelationShipResponse relationResponse;

    public FirstCallCallback(MatchRelationListener matchRelationListener, VCProto.ChangeAnchorRelationShipResponse changeAnchorRelationShipResponse, String jid) {
        this.listener = matchRelationListener;
        this.relationResponse = changeAnchorRelationShipResponse;
        this.jid = jid;
    }

    public final void onResult(Object response) {
        // The response must be a VCProto.FirstCallResponse; any other type makes the cast throw.
        LiveActivity.startMatchCall(this.listener.fragment.getActivity(), this.relationResponse.waitStatus == 1, this.relationResponse.anchorInfo.jid, this.jid, this.jid, this.relationResponse.anchorInfo, (VCProto.FirstCallResponse) response);
    }
}
