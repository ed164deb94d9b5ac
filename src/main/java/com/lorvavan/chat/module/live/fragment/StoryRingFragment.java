/*
 * A BaseCallFragment that tags cancellations with story reasons and logs analytics events when the
 * ring is shown, when answer is tapped and when the call is cancelled.
 */
package com.lorvavan.chat.module.live.fragment;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

import app.analytics.params.EventParams;

public class StoryRingFragment extends BaseCallFragment {

    @Override
    public final void readArguments() {
        // super runs first so that contactJid, storyId, step and source are filled in before they
        // are logged.
        super.readArguments();
        // Through finishCall these reach onCallCancelled as stat: an avatar tap logs story_cancel,
        // the 12-second timeout logs story_timeout.
        cancelReason = "story_cancel";
        timeoutReason = "story_timeout";

        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", contactJid);
        params.put("story_id", storyId);
        params.put("step", String.valueOf(step));
        params.put("source", source);
        AnalyticsEvents.logEvent("event_video_chat_ring_show", params);
    }

    @Override
    public final void onAnswerClicked() {
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", contactJid);
        params.put("story_id", storyId);
        params.put("step", String.valueOf(step));
        params.put("source", source);
        AnalyticsEvents.logEvent("event_videochat_connect_click_answer", params);
    }

    @Override
    public final void onCallCancelled(String stat) {
        // Every finishCall logs this event with stat as the reason; unlike the other two events,
        // it carries no current jid.
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("story_id", storyId);
        params.put("step", String.valueOf(step));
        params.put("reason", stat);
        params.put("source", source);
        params.put("target_jid", contactJid);
        AnalyticsEvents.logEvent("event_false_story_ring_click_cancel", params);
    }
}
