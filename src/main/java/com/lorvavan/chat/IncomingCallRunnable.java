/*
 * Runnable that App's call-in receiver posts to the main thread to open the ringing LiveActivity
 * for an accepted incoming call. Before launching, it tags the call stored under App.pendingCallId
 * with source fcm, clears that id and logs the call as online.
 */
package com.lorvavan.chat;

import android.content.Context;
import android.content.Intent;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;

public final class IncomingCallRunnable implements Runnable {

    public final App app;

    public final String callId;

    public IncomingCallRunnable(App app, String callId) {
        this.app = app;
        this.callId = callId;
    }

    @Override
    public final void run() {
        Call call = null;
        try {
            // The lookup uses the static App.pendingCallId. An exception is printed and only skips
            // the fcm tag.
            call = XMPPCallManager.shared()
                                  .getCallById(App.pendingCallId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (call != null) {
            call.setSource("fcm");
        }
        // Cleared on every run, whether or not a call was found.
        App.pendingCallId = null;
        AnalyticsEvents.logCallIn(this.callId, "app_receiver", LiveHelper.getCallSourceById(this.callId), "online");
        Context applicationContext = app.getApplicationContext();
        Intent intent = new Intent(applicationContext, LiveActivity.class);
        // LiveActivity receives the video stream mode, the RING state and the call id as extras.
        intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
        intent.putExtra("EXTRA_CONVER_STATE", CallState.RING);
        intent.putExtra("callid", this.callId);
        // Starting from the application context requires a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        applicationContext.startActivity(intent);
    }

}
