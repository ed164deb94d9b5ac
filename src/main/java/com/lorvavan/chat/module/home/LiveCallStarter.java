/*
 * Callback for a first-call query. It stores the FirstCallResponse on the shared FirstCallHelper,
 * then starts the call with the saved room, user name and call type. A free first call starts
 * directly; otherwise it first requests the anchor account through LiveHelper, and
 * AnchorPriceCallback handles that result.
 */
package com.lorvavan.chat.module.home;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.FirstCallHelper;
import com.lorvavan.chat.utility.ResultCallback;

public final class LiveCallStarter implements ResultCallback {
    public final VideoCallManager videoCallManager;
    public final FirstCallHelper callState;
    public final String roomId;
    public final String userName;
    public final int callType;

    public LiveCallStarter(VideoCallManager videoCallManager, FirstCallHelper firstCallHelper, String roomId, String userName, int callType) {
        this.videoCallManager = videoCallManager;
        this.callState = firstCallHelper;
        this.roomId = roomId;
        this.userName = userName;
        this.callType = callType;
    }

    @Override
    public final void onResult(Object response) {
        String roomId = this.roomId;
        String userName = this.userName;
        int callType = this.callType;
        VCProto.FirstCallResponse firstCallResponse = (VCProto.FirstCallResponse) response;
        FirstCallHelper firstCallHelper = this.callState;
        // The response is stored on the helper before isFreeFirstCall is asked, and the same
        // response is passed to startStoryCall on the free path.
        firstCallHelper.firstCallResponse = firstCallResponse;
        if (!firstCallHelper.isFreeFirstCall()) {
            LiveHelper.requestAnchorAccount(null, roomId, new AnchorPriceCallback(roomId, userName, callType));
        } else {
            LiveActivity.startStoryCall(App.instance, roomId, userName, callType, 0, firstCallResponse);
        }
    }
}
