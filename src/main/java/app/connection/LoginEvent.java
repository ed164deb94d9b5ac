package app.connection;

/**
 * The kinds of event carried on the chat event stream (ConversationService.source()): connection
 * state changes, session changes and message/thread changes.
 */
public enum LoginEvent {
    Connected,
    Authenticated,
    Disconnected,
    connectionClosed,
    Reconnecting,
    ConnectConflict,
    ReconnectNotAuthorized,
    FirstLogin,
    Logout,
    ReCharge,
    MessageAdded,
    PrivateThreadAdded,
    ThreadDetailsUpdated,
    PopManagerMessageDialog,
    AnchorStatusNotify,
    RankingNotify,
    Trumpet
}
