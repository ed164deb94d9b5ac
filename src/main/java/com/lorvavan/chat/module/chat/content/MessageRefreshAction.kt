/*
 * Menu item whose execute ignores the conversation and message and calls d() on the refresh
 * listener given at construction, doing nothing when that listener is null.
 */
package com.lorvavan.chat.module.chat.content

import androidx.mediarouter.media.r_2
import chat.menu.MenuItem
import message.BaseMessage
import app.chat.thread.ConversationItem

class MessageRefreshAction(callback: AbsMessageFragment.RefreshListener?, name: String) : MenuItem(name) {
    val callback: r_2? = callback

    override fun execute(conversationModel: ConversationItem, messageModel: BaseMessage) {
        callback?.d()
    }
}
