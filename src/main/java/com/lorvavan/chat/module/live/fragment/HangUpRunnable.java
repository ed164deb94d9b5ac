/*
 * Runnable for a hang-up started by the user on a LiveVideoChatFragment. It logs an
 * event_video_hangup analytics event with the peer jid, the elapsed seconds, the anchor status
 * text and the root source. It then tags the fragment's eventParams with the reason and hangs up.
 */
package com.lorvavan.chat.module.live.fragment;

import java.util.Map;

import v1.AnchorStatus;
import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.module.live.LiveHelper;

public final class HangUpRunnable implements Runnable {

    public final LiveVideoChatFragment fragment;

    public HangUpRunnable(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String jid = fragment.peerId;
        // The duration is the number of seconds since presenter.startTime, as computed by
        // LiveHelper.
        long duration = LiveHelper.elapsedSeconds(fragment.presenter.startTime);
        BaseLiveCallFragment videoCallBase = fragment;
        AnchorStatus anchorStatus = videoCallBase.callState;
        String root = videoCallBase.getRootSource();

        Map<String, Object> eventParams = AnalyticsEvents.createBaseParams();
        eventParams.put("star_jid", jid);
        eventParams.put("reason", "initiative");
        eventParams.put("duration", duration);
        eventParams.put("anchor_status",
                AnalyticsEvents.anchorStatusText(anchorStatus));
        eventParams.put("root", root);
        AnalyticsEvents.logEvent("event_video_hangup", eventParams);

        // The error reason is written before hangUp, so it is already in eventParams when hangUp
        // runs.
        fragment.eventParams.put("error_reason", "initiative");
        fragment.hangUp();
    }
}
