/*
 * Broadcast receiver for incoming-call broadcasts while the fragment is in use. On the call-in
 * action, it logs and rejects the call as busy when the call manager flags it or the fragment's
 * activity is alive, and in every call-in case it aborts the broadcast.
 */
package com.lorvavan.chat.module.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.lorvavan.chat.module.live.LiveHelper;

class WebRtcFragment$4 extends BroadcastReceiver {
    public final WebRtcFragment fragment;

    public WebRtcFragment$4(WebRtcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals("com.torletor.rtc_action_callin", action)) {
            String callSid = intent.getStringExtra("call_sid");
            if (XMPPCallManager.shared().isNeedReject(callSid) || LiveHelper.isActivityAlive(this.fragment.getActivity())) {
                AnalyticsEvents.logCallIn(callSid, "web_rtc_fragment", LiveHelper.getCallSourceById(callSid), "anchor_connecting_with_other");
                XMPPCallManager.shared().sendCallReject(callSid, "busy");
            }

            // abortBroadcast only takes effect on ordered broadcasts, where it keeps
            // lower-priority receivers from getting this call-in.
            this.abortBroadcast();
        }

    }
}
