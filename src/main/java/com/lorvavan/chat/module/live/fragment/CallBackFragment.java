/*
 * Handles the incoming call-back screen on top of BaseCallFragment. readArguments sets its cancel
 * and timeout reasons, reads the resource name and logs that the screen was shown. Connecting or
 * cancelling replies to the anchor through ApiHelper with that resource name and logs the result.
 */
package com.lorvavan.chat.module.live.fragment;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.session.SessionManager;

import com.lorvavan.chat.module.api.ApiHelper;

public class CallBackFragment extends BaseCallFragment {

    public String resourceName;

    @Override
    public final void initView() {
        super.initView();
    }

    @Override
    public final void readArguments() {
        super.readArguments();
        cancelReason = "call_back_cancel";
        timeoutReason = "call_back_timeout";
        // Passed with every reply, so it must be read before connecting or cancelling can happen.
        resourceName = getArguments().getString("resource_name");

        String starJid = contactJid;
        EventParams analyticsParams = AnalyticsEvents.createBaseParams();
        analyticsParams.put("user_jid", SessionManager.getCurrentJid());
        analyticsParams.put("anchor_jid", starJid);
        AnalyticsEvents.logEvent("event_call_back_show", analyticsParams);
    }

    @Override
    public final void onAnswerClicked() {
        AnalyticsEvents.logEventWithParam("anchor_jid", contactJid, "event_call_back_answer_click");
    }

    @Override
    public final void onConnectingStarted() {
        // A connect is reported as an accepted reply with an empty reason.
        ApiHelper.sendCallbackReply(contactJid, resourceName, true, "");
        AnalyticsEvents.logCallBackResult(contactJid, "", true);
    }

    @Override
    public final void onCallCancelled(String reason) {
        // A cancel sends a refused reply carrying the reason given by the base class.
        ApiHelper.sendCallbackReply(contactJid, resourceName, false, reason);
        AnalyticsEvents.logCallBackResult(contactJid, reason, false);
    }
}
