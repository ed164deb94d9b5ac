/*
 * Starts a story call through LiveActivity once an anchor account lookup returns, using the
 * account's videoChatPrice as the call price. The result must be a VCProto.AnchorAccount, or the
 * cast throws ClassCastException.
 */
package com.lorvavan.chat.module.home;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AnchorPriceCallback implements ApiCallback {
    
    public final String userId;
    
    public final String userName;
    
    public final int videoType;
    
    public AnchorPriceCallback(String userId, String userName, int videoType) {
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
        // A failed lookup still starts the call, passing the fixed value 30 in place of the
        // anchor's price.
        LiveActivity.startStoryCall(App.instance, userId, userName, videoType, 30, null);
    }
}
