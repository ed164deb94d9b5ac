/*
 * ResultCallback that, when called, loads the given image URL into the fragment's cover without
 * animation and then runs the fragment's slide animation with its stored callback.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.ResultCallback;

public final class ImageSetCallback implements ResultCallback<Void> {
    public final AbstractVideoChatFragment fragment;
    public final String imageUrl;
    public final ResultCallback callback;

    public ImageSetCallback(AbstractVideoChatFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.callback = null;
    }

    @Override
    public final void onResult(Void result) {
        AbstractVideoChatFragment fragment = this.fragment;
        GlideUtils.loadNoAnimate(fragment.binding.coverImage, imageUrl);
        fragment.animateSlide(this.callback, false);
    }
}
