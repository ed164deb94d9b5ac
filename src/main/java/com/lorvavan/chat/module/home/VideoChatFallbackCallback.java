/*
 * Launches a story call once the anchor account request that VideoCallManager.startVideoChat makes
 * when first calls are disabled returns. The account's videoChatPrice becomes the call price.
 */
package com.lorvavan.chat.module.home;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class VideoChatFallbackCallback implements ApiCallback {
    
    public final String userId;
    
    public final String userName;
    
    public final int videoType;
    
    public VideoChatFallbackCallback(String userId, String userName, int videoType) {
        this.userId = userId;
        this.userName = userName;
        this.videoType = videoType;
    }
    
    @Override
    public final void onSuccess(Object result) {
        VCProto.AnchorAccount anchorAccount = (VCProto.AnchorAccount) result;
        LiveActivity.startStoryCall(App.instance, userId, userName, videoType, anchorAccount.videoChatPrice, null);
    }
    
    @Override
    public final void onFail(String message) {
        // On failure the call still starts, with the fixed value 30 passed as the price.
        LiveActivity.startStoryCall(App.instance, userId, userName, videoType, 30, null);
    }
}
