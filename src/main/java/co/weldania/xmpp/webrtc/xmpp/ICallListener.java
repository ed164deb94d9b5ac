/*
 * Callbacks through which a Call reports one session's progress, each keyed by sid. The durations
 * passed are whole seconds, or -1 when the start mark was never recorded.
 */
package co.weldania.xmpp.webrtc.xmpp;

import v1.CallEndReason;

public interface ICallListener {
    void onRtcConnected(String sid);
    void onCallEstablished(String sid, long connectingTime);
    void onCallToPublish(String sid);
    void onUpdateIce(String sid);
    /**
     * Receives the states in old, new order, and only for forward moves.
     */
    void onCallStateChange(String sid, Call.CallState oldCallState, Call.CallState newCallState);
    void onCallError(String sid, String errorInfo, String reason, long connectingTime, CallEndReason status);
    void onVipCall(String sid, Call.VipCallStatus  status);
    void onVipCallInfo(String sid, boolean isJoin);
    void onFaceRecognition(String sid, boolean hasFace);
    void onCallBlur(String sid, boolean isBlur);
    void onCallTerminate(String sid, long callTime, String errorInfo, String reason, long connectingTime, CallEndReason status);
    void onStreamAdded(String sid);
    void onPublishResult(String sid, boolean isSuccess, String desc);
}
