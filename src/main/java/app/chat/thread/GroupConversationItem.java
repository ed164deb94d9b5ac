package app.chat.thread;

/**
 * Never equals a PrivateConversationItem, since ConversationItem.equals compares exact classes.
 */
public final class GroupConversationItem extends ConversationItem {
}
