/*
 * Result callback that loads imageUrl as a rounded image into the fragment's avatar view and then
 * starts the slide animation.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.ResultCallback;

import com.lorvavan.chat.utility.GlideUtils;

public final class ShowAvatarCallback implements ResultCallback {

    public final AbstractVideoChatFragment fragment;
    public final String imageUrl;
    public final ResultCallback callback;

    public ShowAvatarCallback(AbstractVideoChatFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        // Always null, because this constructor is the only one and the field is final, so
        // animateSlide never gets a completion callback from here.
        this.callback = null;
    }

    @Override
    public final void onResult(Object unused0) {
        GlideUtils.loadRounded(fragment.binding.avatarImage, imageUrl);
        fragment.animateSlide(callback, false);
    }
}
