/*
 * Holds the state of one call (participants, type, streams, role, session id, ICE servers, timing
 * marks and end reason) and relays its events to one ICallListener. An RtcService attached through
 * setRtcService reports progress through the inner observer. The observer updates timestamps and
 * state, then either forwards the event to the listener or hands it to XMPPCallManager for syncing
 * or ending the call. Most listener callbacks are skipped once the state reaches CANCEL or OVER;
 * error and terminate reports are not. destroy detaches the listener and the service and clears
 * the lists, so list getters return null afterwards.
 */
package co.weldania.xmpp.webrtc.xmpp;

import app.codec.ConversationService;

import co.weldania.xmpp.webrtc.XmppSignalingChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import v1.CallEndReason;

import rtc.ConnectionStats;
import rtc.RtcService;

/**
 * 一条通话记录
 */
public class Call {
    public enum CallType {
        P2P, MEETING
    }

    public enum CallStreams {
        VIDEO, AUDIO
    }

    /**
     * Declaration order is a rule: setCallState compares ordinals, so a call can move from CANCEL
     * to OVER but never back to IDLE or CALLING.
     */
    public enum CallState {
        IDLE, CALLING, CANCEL, OVER
    }

    public enum CallRole {
        P2P_CALLER, P2P_CALLEE,
        CHAT_CALLER, CHAT_CALLEE
    }

    /**
     * getTransmitParam returns this same map, so changes made through it write straight into the
     * call.
     */
    private HashMap<String, String> transmitParam = new HashMap<>();

    private String caller, callee, mSid, callSource;
    /**
     * Stays -1 until onUpdateIce runs on a live call with a listener; connection durations are
     * reported as -1 while it is unset.
     */
    private long mConnectingTime = -1; // 开始连接的时间
    /**
     * Stays -1 until onCallEstablished; getCallTime returns 0 and onCallTerminate reports -1 while
     * it is unset.
     */
    private long mCallTime = -1; // 通话建立的时间
    private ICallListener mListener;
    private XmppSignalingChannel mXmppSignalingChannel;

    private CallType type;
    private CallRole mCallRole;
    private CallStreams streams;
    private CallState mCallState, mOldState;
    /**
     * Set by onCallToPublish and reset to 0 once the call is established.
     */
    private long mPublishStartTime; // 开始推流时间
    private List<IceServer> iceServers;

    private RtcService mRtcService;
    public int mCheckCount = 0;

    private long mCallStartTime = System.currentTimeMillis();

    public int mSendNo = -1;
    public int mReceiveNo = 0;

    /**
     * destroy clears this queue and sets it to null, so holders must check for null after
     * teardown.
     */
    public LinkedList<RtcTrsMsg> mReceiveMsgQueue = new LinkedList<>();

    public void putTransmitParam(String key, String value) {
        transmitParam.put(key, value);
    }

    public Map<String, String> getTransmitParam() {
        return transmitParam;
    }

    /**
     * Reports IDLE when no service is attached, including after destroy.
     */
    public RtcService.RtcState getRtcState() {
        if (mRtcService != null) {
            return mRtcService.state;
        }
        return RtcService.RtcState.IDLE;
    }

    public Call(String caller, String callee, CallType type, CallStreams streams, String callSource) {
        this.caller = caller;
        this.callee = callee;
        this.type = type;
        this.streams = streams;
        // Both states start at IDLE, so getOldState returns IDLE until the first transition.
        this.mCallState = this.mOldState = CallState.IDLE;
        this.callSource = callSource;
        iceServers = new ArrayList<>();
        // Empty until setSid runs, so any callback fired before then carries an empty sid.
        this.mSid = "";
        this.mSendNo = -1;
        this.mReceiveNo = 0;
    }

    private String mMid = "";

    public void setMid(String mid) {
        this.mMid = mid;
    }

    public String getMid() {
        return mMid;
    }

    public void setCallRole(CallRole role) {
        this.mCallRole = role;
    }

    public void setCallStartTime(long time) {
        this.mCallStartTime = time;
    }

    public void setCallStatus(CallEndReason callStatus) {
        this.callStatus = callStatus;
    }

    public CallEndReason getCallStatus() {
        return callStatus;
    }

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Installs this call's observer on the service, replacing any observer it had; a null service
     * throws NullPointerException here.
     */
    public void setRtcService(RtcService rtcService) {
        this.mRtcService = rtcService;
        rtcService.observer = mRtcObserver;
    }

    /**
     * Milliseconds since establishment; for example, established at 10000 and read at 75000 gives
     * 65000.
     */
    public long getCallTime() {
        return mCallTime != -1 ? System.currentTimeMillis() - mCallTime : 0;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public CallType getCallType() {
        return type;
    }

    public CallRole getCallRole() {
        return mCallRole;
    }

    /**
     * Must be set before the service connects, because onServerConnected calls equals on this
     * value and a null role throws.
     */
    public void setIceRole(String iceRole) {
        mIceRole = iceRole;
    }

    public CallStreams getStreams() {
        return streams;
    }

    public CallState getCallState() {
        return mCallState;
    }

    public CallState getOldState() {
        return mOldState;
    }

    public String getCallSource() {
        return callSource;
    }

    public long getCallStartTime() {
        return mCallStartTime;
    }

    /**
     * Returns the live list, which is null after destroy.
     */
    public List<IceServer> getIceServers() {
        return iceServers;
    }

    private RtcService.RtcObserver mRtcObserver = new RtcService.RtcObserver() {
        @Override
        public void onMessageReceived(String msg) {

        }

        @Override
        public void onAccepted() {
        }

        @Override
        public void onInvited() {
        }

        @Override
        public void onServerConnected() {
            onRtcConnected();
            // Only the "offer" side sends the invitation; the other side just waits.
            if (mIceRole.equals("offer")) {
                if (mRtcService != null) {
                    String myEntityId = ConversationService.shared().getCurrentUserEntityID();
                    String callerJabberId = Call.this.caller;
                    // 对方是被叫方时邀请被叫方，否则邀请主叫方
                    if (Call.this.callee != null && !Call.this.callee.equals(myEntityId)) {
                        mRtcService.invite(Call.this.callee);
                    } else {
                        mRtcService.invite(callerJabberId);
                    }
                }
            }
            // Sent after every server connection, whatever the ICE role, carrying the current sid
            // and an empty body.
            RtcTrsMsg syncMsg = new RtcTrsMsg(
                    "CalleeSync",
                    mSid,
                    ""
            );
            XMPPCallManager.shared().handleRtcMsgWithNo(syncMsg);
        }

        @Override
        public void onPublishResult(boolean isSuccess, String desc) {
            if (mListener != null && !isCallEnded()) {
                mListener.onPublishResult(mSid, isSuccess, desc);
            }

            // A failed publish on a live call ends it with the reason "publish_fail".
            if (!isCallEnded() && !isSuccess) {
                XMPPCallManager.shared().handleCallEnd(mSid, "publish_fail", null);
            }
        }

        @Override
        public void onStreamAdded() {
            if (mListener != null && !isCallEnded()) {
                mListener.onStreamAdded(mSid);
            }
        }

        @Override
        public void onCallEstablished() {
            mPublishStartTime = 0; // 清空起始时间
            mCallTime = System.currentTimeMillis();
            // Ignored if the state is already CALLING or later, although the timestamp above is
            // still overwritten.
            setCallState(CallState.CALLING, "");
            if (mListener != null && !isCallEnded()) {
                long connTime = -1;
                if (mConnectingTime != -1) {
                    // Whole seconds since onUpdateIce; for example, 3500 ms gives 3.
                    connTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
                }
                mListener.onCallEstablished(mSid, connTime);
            }
        }

        @Override
        public void onCallToPublish() {
            mPublishStartTime = System.currentTimeMillis(); // 记录起始时间
            if (mListener != null && !isCallEnded()) {
                mListener.onCallToPublish(mSid);
            }
        }

        public void onConnectionStatsUpdate(ConnectionStats connectionStats) {
        }

        @Override
        public void onServerDisconnected(String reason) {
            // Once ended, a disconnect does not trigger a second handleCallEnd.
            if (isCallEnded()) {
                return;
            }
            XMPPCallManager.shared().handleCallEnd(mSid, "call_over", reason);
        }
    };

    /**
     * Synchronized so that concurrent callers cannot both pass the ordinal check. A repeated or
     * backward state is a no-op; the listener sees the old and new states before they are stored.
     */
    public void setCallState(CallState callState, String reason) {
        synchronized (this) {
            // 状态只能向后推进
            if (callState.ordinal() <= mCallState.ordinal()) {
                return;
            }
            // Checks the state before the update, so a move into CANCEL or OVER from IDLE or
            // CALLING is reported, but a move from CANCEL to OVER is stored silently.
            if (mListener != null && !isCallEnded()) {
                mListener.onCallStateChange(mSid, mCallState, callState);
            }
            mOldState = mCallState;
            mCallState = callState;
        }
    }

    public boolean isCallEnded() {
        return mCallState == CallState.CANCEL || mCallState == CallState.OVER;
    }

    public String getSid() {
        return mSid;
    }

    /**
     * Builds a new signaling channel on every call, replacing the previous one, and then notifies
     * the sid listener.
     */
    public void setSid(String sid) {
        this.mSid = sid;
        this.mXmppSignalingChannel = new XmppSignalingChannel(sid);
        if (onSidChangeListener != null) {
            onSidChangeListener.onSidChanged(mSid);
        }
    }

    public XmppSignalingChannel getXmppChannel() {
        return mXmppSignalingChannel;
    }

    /**
     * A null username or password is stored as an empty string.
     */
    public void addIceServer(String url, String username, String password) {
        IceServer iceServer = new IceServer(url, username != null ? username : "", password != null ? password : "");
        iceServers.add(iceServer);
    }

    /**
     * The listener is cleared first, so no event is forwarded during teardown.
     */
    public void destroy() {
        mListener = null;
        if (mRtcService != null) {
            int ordinal = mRtcService.state.ordinal();
            // The service is closed only when its state lies strictly between IDLE and
            // DISCONNECTED by ordinal; an idle or already disconnected service is left alone.
            if (ordinal > RtcService.RtcState.IDLE.ordinal() && ordinal < RtcService.RtcState.DISCONNECTED.ordinal()) {
                mRtcService.close();
            }
            // Unhooking the observer stops later service events from reaching this destroyed call.
            mRtcService.observer = null;
            mRtcService.statsListener = null;
        }
        mRtcService = null;
        if (iceServers != null) {
            iceServers.clear();
            iceServers = null;
        }
        if (mReceiveMsgQueue != null) {
            mReceiveMsgQueue.clear();
            mReceiveMsgQueue = null;
        }
    }

    public void setCallListener(ICallListener listener) {
        this.mListener = listener;
    }

    /**
     * The single-argument constructor leaves user and password as empty strings.
     */
    public static class IceServer {
        public String url, user, password;

        public IceServer(String url) {
            this.url = url;
            this.user = this.password = "";
        }

        public IceServer(String url, String user, String password) {
            this.url = url;
            this.user = user;
            this.password = password;
        }
    }

    public OnSidChangeListener onSidChangeListener;

    /**
     * Called by setSid with the new sid each time the sid is replaced.
     */
    public interface OnSidChangeListener {
        void onSidChanged(String sid);
    }

    public void setOnSidChangeListener(OnSidChangeListener onSidChangeListener) {
        this.onSidChangeListener = onSidChangeListener;
    }

    public void onRtcConnected() {
        if (mListener != null && !isCallEnded()) {
            mListener.onRtcConnected(mSid);
        }
    }

    /**
     * Reported even after the call has ended, as long as a listener is set; it passes the current
     * end reason and the connection time in seconds, or -1.
     */
    public void onCallError(String errorInfo, String reason) {
        if (mListener != null) {
            long connTime = -1;
            if (mConnectingTime > -1) {
                connTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
            }
            mListener.onCallError(mSid, errorInfo, reason, connTime, callStatus);
        }
    }

    private String mIceRole;

    /**
     * The connecting time is recorded only for a live call with a listener, so without one
     * connection durations stay -1.
     */
    public void onUpdateIce() {
        if (mListener != null && !isCallEnded()) {
            mConnectingTime = System.currentTimeMillis();
            mListener.onUpdateIce(mSid);
        }
    }

    public void onCallBlur(boolean isBlur) {
        if (mListener != null && !isCallEnded()) {
            mListener.onCallBlur(mSid, isBlur);
        }
    }

    public void onFaceRecognition(boolean hasFace) {
        if (mListener != null && !isCallEnded()) {
            mListener.onFaceRecognition(mSid, hasFace);
        }
    }

    public void onVipCallInfo(boolean isJoin) {
        if (mListener != null && !isCallEnded()) {
            mListener.onVipCallInfo(mSid, isJoin);
        }
    }

    public void onVipCall(VipCallStatus s) {
        if (mListener != null && !isCallEnded()) {
            mListener.onVipCall(mSid, s);
        }
    }

    /**
     * Starts at INITIAL and is passed unchanged to error and terminate reports until setCallStatus
     * replaces it.
     */
    private CallEndReason callStatus = CallEndReason.INITIAL;

    /**
     * Both durations are whole seconds, or -1 when unset; for example, established 60 s ago after
     * connecting 65 s ago gives callTime 60 and connTime 65.
     */
    public void onCallTerminate(String errorInfo, String reason) {
        if (mListener != null) {
            long callTime = -1;  // 通话时长，未接通时为 -1
            if (mCallTime != -1) {
                callTime = (System.currentTimeMillis() - mCallTime) / 1000;
            }
            long connTime = -1; // 从开始连接到通话结束的时长
            if (mConnectingTime > -1) {
                connTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
            }
            if (mListener != null) {
                mListener.onCallTerminate(mSid, callTime, errorInfo, reason, connTime, callStatus);
            }
        }
    }

    public enum VipCallStatus {
        REQUEST,
        ACCEPT,
        REJECT
    }

    private boolean isSpecialCall;

    public void setSpecialCall(boolean isSpecial) {
        this.isSpecialCall = isSpecial;
    }

    public boolean isSpecialCall() {
        return isSpecialCall;
    }

    private boolean isFirstCall;

    public boolean isFirstCall() {
        return isFirstCall;
    }

    public void setFirstCall(boolean isFirstCall) {
        this.isFirstCall = isFirstCall;
    }

    private boolean isSwap;

    public boolean isSwap() {
        return isSwap;
    }

    public void setSwap(boolean swap) {
        this.isSwap = swap;
    }
}
