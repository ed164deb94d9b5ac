/*
 * Completes a match-success notification when the anchor avatar arrives: the bitmap goes into the
 * anchor slot of the stored RemoteViews, unblurred, and the notification is posted with the
 * captured click and delete intents and params. Posting waits on this callback, so nothing appears
 * until the avatar load reports back.
 */
package com.lorvavan.chat.module.notify;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lorvavan.chat.utility.ResultCallback;
import com.parau.pro.videochat.R;

import java.util.HashMap;
import java.util.Map;

public final class MatchSuccessAvatarCallback implements ResultCallback<Bitmap> {

    public final NotifyHelper helper;
    public final RemoteViews views;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;
    public final boolean silent;
    public final Map params;

    public MatchSuccessAvatarCallback(PendingIntent contentIntent, PendingIntent deleteIntent, RemoteViews views, NotifyHelper helper, HashMap params) {
        this.helper = helper;
        this.views = views;
        this.contentIntent = contentIntent;
        this.deleteIntent = deleteIntent;
        // Fixed at false, so this post is never silent.
        this.silent = false;
        this.params = params;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        views.setImageViewBitmap(R.id.iv_anchor_avatar, bitmap);
        NotifyHelper.showNotification(contentIntent, deleteIntent, views, helper, params, silent);
    }
}
