/*
 * ResultCallback that casts its result to Boolean and passes it to the fragment's respondVipChat;
 * a result that is not a Boolean throws ClassCastException.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.ResultCallback;

public final class BooleanResultCallback implements ResultCallback {
    public final AbstractVideoChatFragment fragment;

    public BooleanResultCallback(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        Boolean accepted = (Boolean) result;
        fragment.respondVipChat(accepted);
    }
}
