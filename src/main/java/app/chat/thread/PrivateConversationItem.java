/*
 * A conversation row kind with no added state. Its distinct class keeps it from ever equaling
 * other ConversationItem kinds.
 */
package app.chat.thread;

public final class PrivateConversationItem extends ConversationItem {
}
