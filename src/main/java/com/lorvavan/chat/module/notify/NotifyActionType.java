/*
 * Keys for the notification actions; toString yields the key rather than the constant name, and
 * that key is what NotifyHelper stores under notify_action and hashes for notification ids.
 */
package com.lorvavan.chat.module.notify;

public enum NotifyActionType {

    ACTION_CALL("action_call"),
    ACTION_CONVERSATION("action_conversation"),
    ACTION_ONLINE("action_online"),
    ACTION_TOP_GIVER("action_top_giver"),
    ACTION_CHARMING("action_charming"),
    ACTION_GARRIMEX("action_garrimex"),
    /**
     * 有新消息
     */
    XMPP_ACTION_MESSAGE_ADD("xmpp_notify_meage_add"),
    /**
     * 主播上线
     */
    XMPP_ACTION_ANCHOR_ONLINE("xmpp_notify_anchor_online"),
    XMPP_ACTION_CHARMING("xmpp_notify_charming"),
    XMPP_ACTION_TOP_GIVER("xmpp_notify_top_giver"),
    XMPP_ACTION_ANCHOR_LIKE_ME("xmpp_notify_anchor_like_me"),
    /**
     * 视频聊天继续
     */
    VIDEO_CHAT_CONTINUE("video_chat_continue"),
    /**
     * 主播未接电话
     */
    XMPP_ACTION_ANCHOR_MISSED_CALL("xmpp_action_anchor_missed_call");

    /**
     * Changing a key changes the notify_action extra and any notification id hashed from it.
     */
    private final String key;

    NotifyActionType(String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        return this.key;
    }
}
