package com.lorvavan.chat.module.chat.content;

/**
 * Set on MessageChatRecycleView by the chat screen; a touch on the list while dispatching is
 * blocked closes the footer panel through it.
 */
public interface FooterTouchListener {
}
