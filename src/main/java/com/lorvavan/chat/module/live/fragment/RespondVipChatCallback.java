/*
 * Result callback that casts its result to Boolean and hands it to the fragment's respondVipChat.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.ResultCallback;

public final class RespondVipChatCallback implements ResultCallback {

    public final AbstractVideoChatFragment fragment;

    public RespondVipChatCallback(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object isVip0) {
        // A result of any other type throws ClassCastException at this cast.
        Boolean isVip = ((Boolean) isVip0);
        fragment.respondVipChat(isVip);
    }
}
