/*
 * Tries to unlock a voice message with a gift, but only if the fragment's binding still exists. It
 * logs the unlock click, looks up the prop named by the message's path, and asks the fragment to
 * unlock it with the message time. A false result from tryUnlockGift is logged as
 * event_groupmsg_unlock_nocoins.
 */
package com.lorvavan.chat.module.chat.content.user;

import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.analytics.AnalyticsEvents;

import app.chat.message2.VoiceMessage;

public final class UnlockGroupMessageRunnable implements Runnable {

    public final MessageUserFragment fragment;
    public final VoiceMessage message;
    public final long messageTime;

    public UnlockGroupMessageRunnable(MessageUserFragment f, VoiceMessage m, long t) {
        fragment = f;
        message = m;
        messageTime = t;
    }

    @Override
    public final void run() {
        int i = MessageUserFragment.DEFAULT_STATE;
        if (fragment.binding != null) {
            AnalyticsEvents.logEventWithDefaults("event_groupmsg_unlock_click");

            VCProto.VPBProp prop = LiveHelper.findProp(message.path);
            if (!fragment.tryUnlockGift(prop, messageTime)) {
                AnalyticsEvents.logEventWithDefaults("event_groupmsg_unlock_nocoins");
            }
        }
    }
}
