/*
 * Handles a hang-up the user starts. It logs a video hang-up analytics event for the peer with the
 * call duration, anchor status and root source, tags the fragment's event params with the same
 * reason, and then hangs up.
 */
package com.lorvavan.chat.module.live.fragment;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParamsBuilder;
import app.analytics.params.EventParams;
import v1.AnchorStatus;

import com.lorvavan.chat.module.live.LiveHelper;

public final class HangupReportRunnable implements Runnable {
    public final LiveVideoChatFragment fragment;

    public HangupReportRunnable(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LiveVideoChatFragment fragment = this.fragment;
        String peerId = fragment.peerId;
        // The duration is in seconds since the presenter's recorded start time.
        long duration = LiveHelper.elapsedSeconds(fragment.presenter.startTime);
        AnchorStatus anchorStatus = fragment.callState;
        String source = fragment.getRootSource();
        EventParams params = EventParamsBuilder.create("star_jid", peerId, "reason", "initiative");
        params.put("duration", duration);
        params.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorStatus));
        params.put("root", source);
        AnalyticsEvents.logEvent("event_video_hangup", params);
        // The error reason is stored before hangUp runs, so it is already set during the hang-up.
        fragment.eventParams.put("error_reason", "initiative");
        fragment.hangUp();
    }

}
