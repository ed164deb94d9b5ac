/*
 * Receiver that handles the call-in broadcast while a BaseLiveCallFragment holds it. For that
 * action it reads the call id. When the call manager marks the call for rejection or the
 * fragment's activity is alive, it logs the call-in and sends a "busy" rejection. Other actions
 * pass through untouched.
 */
package com.lorvavan.chat.module.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.module.live.LiveHelper;

class CallInReceiver extends BroadcastReceiver {

    public final BaseLiveCallFragment callFragment;

    public CallInReceiver(BaseLiveCallFragment callFragment) {
        this.callFragment = callFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("com.torletor.rtc_action_callin", intent.getAction())) {
            String callId = intent.getStringExtra("call_sid");

            // The test is an OR, so an alive activity alone is enough to reject the incoming call.
            if (XMPPCallManager.shared().isNeedReject(callId) || LiveHelper.isActivityAlive(callFragment.getActivity())) {
                String source = LiveHelper.getCallSourceById(callId);
                AnalyticsEvents.logCallIn(callId, "web_rtc_fragment", source, "anchor_connecting_with_other");
                XMPPCallManager.shared().sendCallReject(callId, "busy");
            }

            // Aborted for every call-in action, whether or not it was rejected, so receivers later
            // in an ordered broadcast never get it.
            abortBroadcast();
        }
    }
}
