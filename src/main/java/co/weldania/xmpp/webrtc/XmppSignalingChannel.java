/*
 * Adapts one call's signaling to the SignalingClient interface. Outgoing messages go to
 * XMPPCallManager, which numbers and sends them, and XMPPCallManager calls onMessage with the
 * incoming ones. connect and disconnect cause no network traffic.
 */
package co.weldania.xmpp.webrtc;

import co.weldania.xmpp.webrtc.xmpp.RtcTrsMsg;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import webrtc.Callback;
import webrtc.SignalingClient;

/**
 * The signaling path of one call (one sid): WebRTC messages go out as numbered WebRTCContent IQs
 * through XMPPCallManager, and arrive back here in order.
 */
public class XmppSignalingChannel implements SignalingClient {
    private final String sid;
    /**
     * Copy-on-write, so each dispatch iterates a snapshot and observers can be added or cleared
     * while it runs.
     */
    private final List<SignalingObserver> observers = new CopyOnWriteArrayList<>();

    public XmppSignalingChannel(String sid) {
        this.sid = sid;
    }

    /**
     * Tells every observer it is connected and at once hands back this channel's sid; target is
     * not used.
     */
    @Override
    public void connect(String target, Callback<String> callback) {
        for (SignalingObserver observer : observers) {
            observer.onConnected();
        }
        if (callback != null) {
            callback.onSuccess(sid);
        }
    }

    @Override
    public void sendMessage(String target, String message, Callback<Void> callback) {
        try {
            // Success means only that the message was queued. A send that fails later ends the
            // call instead of reaching this callback, and a sid unknown to the manager drops the
            // message silently.
            XMPPCallManager.shared().handleRtcMsgWithNo(new RtcTrsMsg(target, sid, message));
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    @Override
    public void addObserver(SignalingObserver signalingObserver) {
        observers.add(signalingObserver);
    }

    @Override
    public void disconnect(Callback<Void> callback) {
        observers.clear();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** A message of the peer, in sending order. */
    public void onMessage(String from, String message) {
        for (SignalingObserver observer : observers) {
            observer.onMessage(from, message);
        }
    }
}
