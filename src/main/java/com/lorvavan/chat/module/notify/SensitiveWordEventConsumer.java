/*
 * RxJava Consumer that logs an analytics event when an incoming chat message carries
 * sensitive-word flags. accept casts its argument to ChatRequestContext and parses the message's
 * "sensitive_info" JSON into SensitiveInfo. If flag 3 is set it logs event_receive_sexyword_show;
 * otherwise, if flag 2 is set, it logs event_receive_tradeword_show. Both events carry the current
 * user's jid, the sender's entity id and the message text. Failures inside the parsing and logging
 * block are swallowed.
 */
package com.lorvavan.chat.module.notify;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

import co.weldania.core.dao.Message;

import com.google.gson.Gson;

import app.connection.ChatRequestContext;
import sensitive.SensitiveInfo;
import app.analytics.params.EventParams;
public final class SensitiveWordEventConsumer implements Consumer {

    /**
     * volatile, so a value written by one thread is seen by readers on other threads.
     */
    public static volatile SensitiveWordEventConsumer instance;

    @Override
    public final void accept(Object requestContext) throws Exception {
        // The cast sits outside the try, so an argument that is not a ChatRequestContext throws
        // from accept instead of being swallowed.
        ChatRequestContext chatRequestContext = (ChatRequestContext) requestContext;
        Message baseMessage = chatRequestContext.message;
        try {
            String sensitiveInfoValue = (String) baseMessage.valueForKey("sensitive_info");
            // fromJson returns null for a null value, which the next check handles; malformed JSON
            // throws and lands in the empty catch.
            SensitiveInfo info = new Gson().fromJson(sensitiveInfoValue, SensitiveInfo.class);
            if (info != null) {
                // Flag 3 is tested first, so a message carrying both flags produces only the
                // sexyword event.
                if (info.hasFlag(3)) {
                    String text = (String) baseMessage.valueForKey("text");
                    // A null sender would throw here and be silently ignored, so no event is
                    // logged.
                    String targetJid = chatRequestContext.message.getSender().getEntityID();
                    EventParams extension = AnalyticsEvents.createBaseParams();
                    extension.put("user_jid", SessionManager.getCurrentJid());
                    extension.put("target_jid", targetJid);
                    extension.put("text", text);
                    String eventName = "event_receive_sexyword_show";
                    AnalyticsEvents.logEvent(eventName, extension);
                } else if (info.hasFlag(2)) {
                    String text = (String) baseMessage.valueForKey("text");
                    String targetJid = chatRequestContext.message.getSender().getEntityID();
                    EventParams extension = AnalyticsEvents.createBaseParams();
                    extension.put("user_jid", SessionManager.getCurrentJid());
                    extension.put("target_jid", targetJid);
                    extension.put("text", text);
                    String eventName = "event_receive_tradeword_show";
                    AnalyticsEvents.logEvent(eventName, extension);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
