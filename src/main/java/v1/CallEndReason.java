package v1;

/**
 * How a video call ended, as shown in the chat's call records and the call history. The name is
 * stored in a call message (key videoCallStatus); the ordinal is the stored number.
 */
public enum CallEndReason {
    INITIAL,
    CONNECT_OUTGOING,
    CONNECT_INCOMING,
    MISSED,
    NO_ANSWER,
    PEER_OFFLINE,
    PEER_BUSY,
    SELF_CANCEL,
    PEER_CANCELLED,
    SELF_REJECTED,
    PEER_REJECTED,
    CONNECTION_FAILED
}
