/*
 * Success action for a block request. It broadcasts, within the app, a request to delete the
 * conversation, with the blocked jid under the extra key "jid".
 */
package com.lorvavan.chat.module.dialog;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvavan.chat.App;

import io.reactivex.functions.Action;

public final class ViewLinkListener implements Action {

    public final String jid;

    public ViewLinkListener(String jid) {
        this.jid = jid;
    }

    @Override
    public void run() throws Exception {
        final Intent removeIntent = new Intent("com.parau.pro.videochat.ACTION_DELETE_CONVERSATION");
        removeIntent.putExtra("jid", jid);
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(removeIntent);
    }
}
