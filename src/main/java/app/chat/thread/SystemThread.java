package app.chat.thread;

/**
 * The system-message conversation; sorted after group conversations.
 */
public final class SystemThread extends ConversationItem {
}
