/*
 * A MessageAction for an event key whose execute calls refreshContent on the held content,
 * skipping when it is null.
 */
package com.lorvavan.chat.module.chat.content

import chat.message.ChatMessage
import ue.ChatThreadItem
import app.message.action.MessageAction

public class ChatContentRefreshListener(
    val content: ChatContent?,
    eventKey: String?
) : MessageAction(eventKey) {

    override fun execute(conversationModel: ChatThreadItem, messageModel: ChatMessage) {
        if (content != null) {
            content.refreshContent()
        }
    }
}
