/*
 * Glide target that crops the current user's avatar to 38 dp and sets it into the own-avatar slot
 * of a match-success RemoteViews; it only changes the views and posts nothing itself.
 */
package com.lorvavan.chat.module.notify;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class MyAvatarTarget extends SimpleTarget<Bitmap> {

    public final RemoteViews views;

    public MyAvatarTarget(RemoteViews views) {
        super();
        this.views = views;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The crop size matches the 38 dp override used when the request for this target is built.
        Bitmap scaledBitmap = UIHelper.getCroppedBitmap(resource, DeviceUtils.dpToPx(38));
        views.setImageViewBitmap(R.id.iv_my_avatar, scaledBitmap);
    }
}
