package v1;

/**
 * How a video call ended; stored by name with the call message ("videoCallStatus").
 */
public enum CallEndReason {
    INITIAL,
    CONNECT_INCOMING,
    CONNECT_OUTGOING,
    CONNECTION_FAILED,
    MISSED,
    NO_ANSWER,
    SELF_CANCEL,
    PEER_CANCELLED,
    SELF_REJECTED,
    PEER_REJECTED,
    PEER_OFFLINE,
    PEER_BUSY
}
