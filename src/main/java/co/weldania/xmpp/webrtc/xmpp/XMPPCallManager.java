/*
 * Keeps one process-wide call table keyed by sid and turns call actions into IQs of the vhub
 * protocol. request builds the outgoing IQs, and a single background thread runs them one at a
 * time, so they leave in the order they were queued. handleVhubPush hands the hub's pushes to the
 * Call callbacks. This manager's monitor guards the table, while each Call's own monitor guards
 * its message numbers, receive queue and state change. init must run before sendCallCheck, whose
 * broadcast uses the stored context.
 */
package co.weldania.xmpp.webrtc.xmpp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.webrtc.XmppSignalingChannel;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.iq.RtcResultInfo;

import org.jivesoftware.smack.packet.IQ;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the calls of this device by sid and speaks the vshow:vhub call protocol with the video
 * hub: requests go out as IQ set, the hub's pushes come in through handleVhubPush (IQ) and
 * BaseRtcMsgParser (CallIn / CallError in messages).
 */
public class XMPPCallManager {
    /**
     * Action of the ordered broadcast that sendCallCheck sends once an incoming call is confirmed;
     * it is limited to this app's package and carries the sid as call_sid.
     */
    public static final String ACTION_CALL_IN = "com.torletor.rtc_action_callin";

    private static final XMPPCallManager INSTANCE = new XMPPCallManager();

    /**
     * Insertion-ordered, so addToCallList drops the oldest ended calls first and a lookup by mid
     * finds the earliest match.
     */
    private final Map<String, Call> calls = new LinkedHashMap<>();
    /**
     * One worker keeps every queued IQ, numbered WebRTC messages included, in submission order and
     * off the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private String clientIP;

    public static XMPPCallManager shared() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getClientIP() {
        return clientIP;
    }

    /**
     * Trims only while more than 8 calls are listed, removing ended ones from oldest to newest.
     * Running calls are never removed, so the table can grow past 8. Example: of 10 entries with
     * the first three ended, the first two go, leaving 8, and the new call makes 9. Re-adding a
     * known sid replaces the entry in its old position.
     */
    public synchronized void addToCallList(Call call) {
        // ended calls are kept for late lookups of the ring screen, but only the last few
        Iterator<Call> it = calls.values().iterator();
        while (calls.size() > 8 && it.hasNext()) {
            if (it.next().isCallEnded()) {
                it.remove();
            }
        }
        calls.put(call.getSid(), call);
    }

    public synchronized Call getCallById(String sid) {
        return sid == null ? null : calls.get(sid);
    }

    public synchronized Call getChatCallByMid(String mid) {
        for (Call call : calls.values()) {
            if (!TextUtils.isEmpty(mid) && mid.equals(call.getMid())) {
                return call;
            }
        }
        return null;
    }

    /** No call is going on. */
    public synchronized boolean isIdle() {
        for (Call call : calls.values()) {
            if (!call.isCallEnded()) {
                return false;
            }
        }
        return true;
    }

    /** Another call than sid is still going on. */
    public synchronized boolean isNeedReject(String sid) {
        for (Call call : calls.values()) {
            // TextUtils.equals treats two nulls as equal, so a null sid excludes only a call whose
            // sid is null.
            if (!call.isCallEnded() && !TextUtils.equals(call.getSid(), sid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always builds a set IQ. For a listed call it takes the call's fields; otherwise it carries
     * only sid and action, so cancel or reject still goes out for a call that is no longer listed.
     */
    private BaseRtcInfo request(String sid, String action) {
        Call call = getCallById(sid);
        BaseRtcInfo info;
        if (call != null) {
            info = new BaseRtcInfo(call, action);
        } else {
            info = new BaseRtcInfo();
            info.setSid(sid);
            info.setAction(action);
        }
        info.setType(IQ.Type.set);
        return info;
    }

    /**
     * Fire-and-forget: errors are only logged, and for any action other than WebRTC nothing more
     * happens.
     */
    private void send(final BaseRtcInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    XMPPIQManager.share().sendIQ(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    // a lost signaling message stalls the call: end it with the error
                    if (BaseRtcInfo.ACTION_WEBRTC.equals(info.getAction())) {
                        handleCallEnd(info.getSid(), "call_signal_fail", String.valueOf(e.getMessage()));
                    }
                }
            }
        });
    }

    /** Asks the hub for a call to the callee; the answer gives the sid and the ICE servers. */
    public void sendP2pCall(final Call call) {
        final BaseRtcInfo info = new BaseRtcInfo(call, BaseRtcInfo.ACTION_P2PCALL);
        info.setType(IQ.Type.set);
        info.setSpecialCall(call.isSpecialCall());
        info.setFirstCall(call.isFirstCall());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IQ result = XMPPIQManager.share().sendIQ(info);
                    if (result instanceof RtcResultInfo) {
                        RtcResultInfo res = (RtcResultInfo) result;
                        // The sid is known only from the hub's answer; if the result is not a
                        // RtcResultInfo, the call keeps the sid it had.
                        call.setSid(res.getSid());
                        applyIce(call, res);
                    }
                    // The call is listed only after the request returns, so until then getCallById
                    // can't find it and pushes for it are ignored.
                    addToCallList(call);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed request never listed the call, so handleCallEnd could not find it;
                    // the error is reported and the state set here directly.
                    call.onCallError("call_request_fail", String.valueOf(e.getMessage()));
                    call.setCallState(Call.CallState.CANCEL, "call_request_fail");
                }
            }
        });
    }

    /**
     * Does nothing when the call has no ICE server list. Otherwise each server of the result goes
     * to addIceServer, and the role is taken only when the result names one.
     */
    private void applyIce(Call call, RtcResultInfo res) {
        if (call.getIceServers() == null) {
            return;
        }
        for (Call.IceServer server : res.iceServers) {
            call.addIceServer(server.url, server.user, server.password);
        }
        if (res.iceRole != null) {
            call.setIceRole(res.iceRole);
        }
    }

    /** Confirms an incoming call to the hub, takes its ICE servers and rings the app. */
    public void sendCallCheck(final String sid) {
        final BaseRtcInfo info = request(sid, BaseRtcInfo.ACTION_CALLCHECK);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IQ result = XMPPIQManager.share().sendIQ(info);
                    // Looks the call up again after the blocking request, since it may have ended
                    // or been dropped meanwhile; then no ring broadcast goes out.
                    Call call = getCallById(sid);
                    if (call == null || call.isCallEnded()) {
                        return;
                    }
                    if (result instanceof RtcResultInfo) {
                        applyIce(call, (RtcResultInfo) result);
                    }
                    Intent intent = new Intent(ACTION_CALL_IN);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("call_sid", sid);
                    context.sendOrderedBroadcast(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleCallEnd(sid, "call_check_fail", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public void sendCallReject(String sid, String rejectType) {
        // Built before handleCallEnd so it still reads the live call. It is only queued, so the
        // local end and its callbacks happen before the hub hears of it.
        BaseRtcInfo info = request(sid, BaseRtcInfo.ACTION_CALLREJECT);
        info.setRejectType(rejectType);
        send(info);
        handleCallEnd(sid, "call_reject", rejectType);
    }

    public void sendCallCancel(String sid) {
        send(request(sid, BaseRtcInfo.ACTION_CALL_CANCEL));
        handleCallEnd(sid, "call_cancel", null);
    }

    public void sendRtcTerminate(String sid) {
        send(request(sid, BaseRtcInfo.ACTION_SESSION_DISCONNECT));
        handleCallEnd(sid, "call_over", null);
    }

    public void sendRtcConnect(String sid) {
        send(request(sid, BaseRtcInfo.ACTION_SESSION_CONNECTED));
    }

    public void sendBlur(String sid, boolean blur) {
        send(request(sid, blur ? BaseRtcInfo.ACTION_BLUR : BaseRtcInfo.ACTION_BLURCANCEL));
    }

    public void sendVipChatExchangeInfo(String sid, boolean support) {
        BaseRtcInfo info = request(sid, BaseRtcInfo.ACTION_VIPCHAT);
        info.setNodeAction(BaseRtcInfo.NODE_ACTION_EXCHANGEINFO);
        info.setIsSupport(support);
        send(info);
    }

    public void responseVipChat(String sid, boolean accept) {
        BaseRtcInfo info = request(sid, BaseRtcInfo.ACTION_VIPCHAT);
        info.setNodeAction(BaseRtcInfo.NODE_ACTION_RESPONSE);
        info.setNodeResult(accept ? "accept" : "reject");
        send(info);
    }

    /** Numbers an outgoing signaling message of its call and sends it as WebRTCContent. */
    public void handleRtcMsgWithNo(RtcTrsMsg msg) {
        Call call = getCallById(msg.sid);
        // Messages for a sid not in the table are dropped without error.
        if (call == null) {
            return;
        }
        synchronized (call) {
            // Pre-increment: each message gets one more than the last number used for this call.
            // The number is taken under the call's lock, so two senders never share one.
            msg.no = ++call.mSendNo;
        }
        BaseRtcInfo info = request(msg.sid, BaseRtcInfo.ACTION_WEBRTC);
        info.setRtcJid(msg.jid);
        info.setRtcMsg(msg.msg);
        info.setRtcMsgNo(msg.no);
        send(info);
    }

    /** Hands incoming signaling messages to the call's channel in their sending order. */
    private void receiveRtcMsg(Call call, RtcTrsMsg msg) {
        ArrayList<RtcTrsMsg> ready = new ArrayList<>();
        synchronized (call) {
            // A call without a receive queue drops the message.
            if (call.mReceiveMsgQueue == null) {
                return;
            }
            call.mReceiveMsgQueue.add(msg);
            // Repeats the scan until a pass releases nothing, since the queue is in arrival order.
            // Example: expecting 3 with 5 and 4 queued, the arrival of 3 releases 3, then 4, then
            // 5 on the next pass, and mReceiveNo ends at 6. A number below mReceiveNo is never
            // released.
            boolean found = true;
            while (found) {
                found = false;
                for (Iterator<RtcTrsMsg> it = call.mReceiveMsgQueue.iterator(); it.hasNext(); ) {
                    RtcTrsMsg queued = it.next();
                    if (queued.no == call.mReceiveNo) {
                        it.remove();
                        ready.add(queued);
                        call.mReceiveNo++;
                        found = true;
                    }
                }
            }
        }
        // Delivery happens after the lock is released, so observer code never runs while holding
        // the call's monitor.
        XmppSignalingChannel channel = call.getXmppChannel();
        boolean callee = call.getCallRole() == Call.CallRole.P2P_CALLEE || call.getCallRole() == Call.CallRole.CHAT_CALLEE;
        // The peer is the caller when this device is a callee, and the callee otherwise.
        String peer = callee ? call.getCaller() : call.getCallee();
        for (RtcTrsMsg m : ready) {
            // CalleeSync messages use up a number to keep the order, but they are not passed to
            // the channel.
            if (channel != null && !"CalleeSync".equals(m.jid)) {
                channel.onMessage(peer, m.msg);
            }
        }
    }

    /** A <vhub> the hub pushed (IQ set); the caller answers it with a result. */
    public void handleVhubPush(RtcResultInfo info) {
        String action = info.getAction();
        Call call = getCallById(info.getSid());
        // Pushes for an unknown sid or without an action are ignored.
        if (call == null || action == null) {
            return;
        }
        switch (action) {
            case BaseRtcInfo.ACTION_WEBRTC:
                RtcTrsMsg msg = new RtcTrsMsg(info.getRtcJid(), info.getSid(), info.getRtcMsg());
                msg.no = info.getRtcMsgNo();
                receiveRtcMsg(call, msg);
                break;
            case BaseRtcInfo.ACTION_CALLACCEPT:
            case BaseRtcInfo.ACTION_CALLREADY:
                // Accept and ready both carry ICE data, and it is applied to the call before
                // onUpdateIce is called.
                applyIce(call, info);
                call.onUpdateIce();
                break;
            case BaseRtcInfo.ACTION_CALL_CANCEL:
                handleCallEnd(info.getSid(), "canceled", info.reason);
                break;
            case BaseRtcInfo.ACTION_CALLREJECT:
                handleCallEnd(info.getSid(), "rejected", info.getRejectType());
                break;
            case BaseRtcInfo.ACTION_SESSION_DISCONNECT:
            case BaseRtcInfo.ACTION_SESSION_FAILED:
            // Disconnect, failure and error all end the call with the reason the hub sent in its
            // err element.
            case BaseRtcInfo.ACTION_CALLERROR:
                handleCallEnd(info.getSid(), "call_over", info.reason);
                break;
            case BaseRtcInfo.ACTION_BLUR:
            case BaseRtcInfo.ACTION_BLURCANCEL:
                call.onCallBlur(BaseRtcInfo.ACTION_BLUR.equals(action));
                break;
            case BaseRtcInfo.ACTION_RECOGNITION:
                call.onFaceRecognition(info.isFaceHas());
                break;
            case BaseRtcInfo.ACTION_VIPCHAT:
                if (BaseRtcInfo.NODE_ACTION_EXCHANGEINFO.equals(info.getNodeAction())) {
                    call.onVipCallInfo(info.isSupport());
                } else if (BaseRtcInfo.NODE_ACTION_RESPONSE.equals(info.getNodeAction())) {
                    call.onVipCall(info.isVipCallAccept() ? Call.VipCallStatus.ACCEPT : Call.VipCallStatus.REJECT);
                } else {
                    // A VIP chat push without a known node action counts as a new request.
                    call.onVipCall(Call.VipCallStatus.REQUEST);
                }
                break;
            default:
                break;
        }
    }

    public void handleCallEnd(Bundle bundle) {
        String reason = bundle.getString("reason");
        String rejectType = bundle.getString("rejectType");
        // A non-empty rejectType is preferred over detail.
        handleCallEnd(bundle.getString("sid"), reason, TextUtils.isEmpty(rejectType) ? bundle.getString("detail") : rejectType);
    }

    /**
     * Ends the call once: an established call moves to OVER and reports its termination, one that
     * never got through moves to CANCEL and reports the error. The call stays listed as ended.
     */
    public void handleCallEnd(String sid, String reason, String detail) {
        Call call = getCallById(sid);
        if (call == null) {
            return;
        }
        // the listeners keep the detail in maps that take no null
        detail = detail == null ? "" : detail;
        boolean over;
        // The check and the state change happen under the call's lock, so when a local end and a
        // hub push race, only the first fires the listeners, and those run after the lock is
        // released.
        synchronized (call) {
            if (call.isCallEnded()) {
                return;
            }
            // Only a call in CALLING counts as established. Any other state that has not ended,
            // such as a ringing call being rejected, becomes CANCEL.
            over = call.getCallState() == Call.CallState.CALLING;
            call.setCallState(over ? Call.CallState.OVER : Call.CallState.CANCEL, reason);
        }
        if (over) {
            call.onCallTerminate(reason, detail);
        } else {
            call.onCallError(reason, detail);
        }
    }
}
