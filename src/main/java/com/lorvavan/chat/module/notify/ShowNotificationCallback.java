/*
 * Hands a loaded avatar on to showChatNotification with the stored params as a non-silent
 * notification; a null bitmap there falls back to the launcher icon.
 */
package com.lorvavan.chat.module.notify;

import android.graphics.Bitmap;

import com.lorvavan.chat.utility.ResultCallback;

import java.util.Map;

public final class ShowNotificationCallback implements ResultCallback<Bitmap> {

    public final NotifyHelper helper;
    public final Map notifyParams;
    public final boolean silent;

    public ShowNotificationCallback(NotifyHelper helper, Map map) {
        this.helper = helper;
        this.notifyParams = map;
        this.silent = false;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        helper.showChatNotification(notifyParams, bitmap, silent);
    }
}
