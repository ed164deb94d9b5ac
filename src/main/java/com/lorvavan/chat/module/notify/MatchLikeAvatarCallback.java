/*
 * Fills in the anchor avatar of a "likes me" notification once it has loaded, then posts the
 * notification through NotifyHelper.showNotification with the views, intents and params captured
 * at construction. The avatar is blurred unless a user profile is loaded and the account is VIP.
 */
package com.lorvavan.chat.module.notify;

import app.session.AccountUtils;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ResultCallback;
import com.parau.pro.videochat.R;

import app.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

public final class MatchLikeAvatarCallback implements ResultCallback<Bitmap> {

    public final NotifyHelper helper;
    public final RemoteViews views;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;
    public final boolean silent;
    public final Map params;

    public MatchLikeAvatarCallback(PendingIntent contentIntent, PendingIntent deleteIntent, RemoteViews views, NotifyHelper helper, HashMap params) {
        this.helper = helper;
        this.views = views;
        this.contentIntent = contentIntent;
        this.deleteIntent = deleteIntent;
        // Fixed at false, so the post alerts and notificationId keys it by the notify_caller entry
        // in params.
        this.silent = false;
        this.params = params;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        // Either condition triggers the blur: no loaded profile at all, or a profile without VIP.
        if (SessionManager.getInstance().userProfile == null || !AccountUtils.isVip()) {
            bitmap = UIHelper.getBlurBitmap(bitmap);
        }
        views.setImageViewBitmap(R.id.iv_anchor_avatar, bitmap);
        NotifyHelper.showNotification(contentIntent, deleteIntent, views, helper, params, silent);
    }
}
