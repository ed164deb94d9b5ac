package app.chat.thread;

/**
 * Part of ConversationItem equality, so Normal and System items never match.
 */
public enum ConversationType {
    // 一般会话
    Normal,
    // 系统消息
    System
}
