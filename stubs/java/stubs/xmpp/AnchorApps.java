/*
 * Stands for the anchors' own app (the other side of a video call), which can't be had: one plain
 * stand-in per anchor of the stand-in server, living inside the XMPP stand-in instead of on a
 * connection of its own. It answers the hub's ring (CallIn) from its own state: an online anchor
 * picks up after ringing for a while (as the hub's CallCheck does: CallAccept to the caller) and is
 * busy until the call ends; a busy or offline anchor rejects (CallReject with that reason). In the
 * call it speaks the caller's signalling (com.torletor.apprtc's chat-* messages in WebRTCContent):
 * it accepts the invitation and answers each offer with an SDP naming one stream of its own. An
 * anchor also calls a user (call): the hub rings the user as for SessionRequest, and once the
 * user's app has answered and joined the call's signalling (its CalleeSync) she invites it and
 * makes the offer. She may also ask a user to call her back (requestCallback: a CallbackIQ) and
 * keeps the user's answer, sit in wait mode (setWaitMode: the HTTP stand-in's like-back then says
 * so), and her story may invite a user to a call (sendStoryCall: a chat message
 * of type 46 with the story's step and id). It sends no media. The chat messages sent to an anchor (gifts among them) are kept in her app's
 * inbox (a gift is paid from the sender's coins, through the bank the HTTP stand-in sets), and a
 * caller's blur shows there as the call's blur state.
 */
package stubs.xmpp;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.xmpp.StandInXmppServer.HubCall;
import stubs.xmpp.StandInXmppServer.Node;

public final class AnchorApps {

    /** an anchor app's state, as the hub sees it */
    public enum Status { ONLINE, BUSY, OFFLINE }

    /** how long an online anchor's phone rings before it picks up */
    static final long RING_MILLIS = Long.getLong("anchor.ring.millis", 2000);

    /** the stand-in server's anchors (bare jids), registered where the server makes them */
    private static final Set<String> ANCHORS = ConcurrentHashMap.newKeySet();
    /** the apps of the XMPP stand-in that runs, which the HTTP stand-in asks about its anchors; null when none runs */
    static volatile AnchorApps running;

    private final StandInXmppServer server;
    private final Map<String, Status> status = new ConcurrentHashMap<>();
    /** anchor -> the result of the last call-back answer a user's app sent her ("accept", "refuse") */
    public final Map<String, String> callbackAnswers = new ConcurrentHashMap<>();
    /** the anchors sitting in wait mode in their app */
    private final Set<String> waiting = ConcurrentHashMap.newKeySet();
    /** the users an anchor has picked up a call of (bare jids) */
    private final Set<String> callers = ConcurrentHashMap.newKeySet();
    /** sid -> the number of the anchor's next signalling message */
    private final Map<String, Integer> sendNo = new ConcurrentHashMap<>();
    /** pays for an anchor's gifts: takes the coins (second) from the sender's account (first, a bare jid) */
    public static volatile java.util.function.BiConsumer<String, Integer> bank = (jid, coins) -> { };
    private static final Pattern GIFT_PRICE = Pattern.compile("\"gift-price\"\\s*:\\s*\"?(\\d+)");
    /** anchor -> the bodies of the chat messages she received */
    private final Map<String, java.util.List<String>> inbox = new ConcurrentHashMap<>();
    /** sid -> whether the caller blurs his video */
    private final Map<String, Boolean> blurred = new ConcurrentHashMap<>();
    private final ScheduledExecutorService phone = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "anchor-apps");
        t.setDaemon(true);
        return t;
    });

    AnchorApps(StandInXmppServer server) {
        this.server = server;
        running = this;
    }

    /** an anchor's state in the running XMPP stand-in; offline when none runs */
    public static Status statusOf(String anchorJid) {
        AnchorApps apps = running;
        return apps == null ? Status.OFFLINE : apps.status(anchorJid);
    }

    /** whether an anchor has ever picked up a call of this user */
    public static boolean hasCalled(String userJid) {
        AnchorApps apps = running;
        return apps != null && apps.callers.contains(userJid);
    }

    public static void register(String anchorJid) {
        ANCHORS.add(anchorJid);
    }

    boolean has(String bareJid) {
        return ANCHORS.contains(bareJid);
    }

    public Status status(String anchorJid) {
        return status.getOrDefault(anchorJid, Status.ONLINE);
    }

    /** what the anchor does with her app: go online, offline, or be busy */
    public void setStatus(String anchorJid, Status newStatus) {
        status.put(anchorJid, newStatus);
    }

    /** an anchor sits in wait mode in her app (waiting to be called) or leaves it */
    public void setWaitMode(String anchorJid, boolean waiting) {
        if (waiting) this.waiting.add(anchorJid); else this.waiting.remove(anchorJid);
    }

    /** whether an anchor sits in wait mode in the running XMPP stand-in */
    public static boolean inWaitMode(String anchorJid) {
        AnchorApps apps = running;
        return apps != null && apps.waiting.contains(anchorJid);
    }

    /** the bodies of the chat messages the anchor received, oldest first */
    public java.util.List<String> inbox(String anchorJid) {
        return inbox.getOrDefault(anchorJid, java.util.List.of());
    }

    /** whether the caller of the call sid blurs his video, as the anchor's app was told */
    public boolean blurred(String sid) {
        return blurred.getOrDefault(sid, false);
    }

    /** The anchor calls a user from her app; she is busy until the call ends. Returns the call's sid. */
    public String call(String anchorJid, String userJid) {
        status.put(anchorJid, Status.BUSY);
        HubCall call = new HubCall();
        call.callerFull = anchorJid + "/anchor";
        call.calleeBare = StandInXmppServer.bare(userJid);
        String sid = UUID.randomUUID().toString();
        server.calls.put(sid, call);
        sendNo.put(sid, 0);
        Node callIn = server.vhub("CallIn", sid);
        callIn.attrs.put("caller", anchorJid);
        callIn.attrs.put("callee", call.calleeBare);
        callIn.attrs.put("type", "P2P");
        callIn.attrs.put("streams", "VIDEO");
        Node msg = new Node("message", StandInXmppServer.CLIENT_NS);
        msg.attrs.put("from", server.hub);
        msg.attrs.put("to", call.calleeBare);
        msg.children.add(callIn);
        if (!server.route(call.calleeBare, msg)) {
            server.pendingCalls.keep(call.calleeBare, msg); // rung again once she comes online
        }
        return sid;
    }

    /** The anchor asks a user to call her back (vshow:callback) from her app's resource "anchor". */
    public void requestCallback(String anchorJid, String userJid) {
        Node iq = StandInXmppServer.iq("set", anchorJid + "/anchor", StandInXmppServer.bare(userJid), "cb" + UUID.randomUUID().toString().substring(0, 8));
        Node callback = new Node("callback", "vshow:callback");
        callback.attrs.put("jid", anchorJid);
        callback.attrs.put("resource_name", "anchor");
        iq.children.add(callback);
        server.route(StandInXmppServer.bare(userJid), iq);
    }

    /** The anchor's story invites a user to a call: a chat message of type 46 (category 1) naming the story's step and id. */
    public void sendStoryCall(String anchorJid, String userJid, int step, String storyId) {
        Node msg = new Node("message", StandInXmppServer.CLIENT_NS);
        msg.attrs.put("from", anchorJid + "/anchor");
        msg.attrs.put("to", StandInXmppServer.bare(userJid));
        msg.attrs.put("type", "chat");
        msg.attrs.put("id", UUID.randomUUID().toString());
        Node body = new Node("body", StandInXmppServer.CLIENT_NS);
        body.text = "{\"step\":\"" + step + "\",\"identify_name\":\"" + storyId + "\"}";
        Node vc = new Node("vc", "vshow:message");
        vc.attrs.put("type", "46");
        vc.attrs.put("category", "1");
        msg.children.add(body);
        msg.children.add(vc);
        server.route(StandInXmppServer.bare(userJid), msg);
    }

    /** A stanza routed to an anchor; false if to is no anchor of this server. */
    boolean receive(String to, Node stanza) {
        String anchor = StandInXmppServer.bare(to);
        if (!has(anchor)) {
            return false;
        }
        if ("message".equals(stanza.name) && stanza.child("body") != null) {
            inbox.computeIfAbsent(anchor, a -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(stanza.child("body").text);
            Matcher price = GIFT_PRICE.matcher(stanza.child("body").text);
            if (price.find()) { // a gift: paid from the sender's coins
                bank.accept(StandInXmppServer.bare(stanza.attrs.get("from")), Integer.parseInt(price.group(1)));
            }
        }
        Node callback = stanza.child("callback");
        if (callback != null && callback.attrs.containsKey("result")) {
            callbackAnswers.put(anchor, callback.attrs.get("result"));
        }
        Node v = stanza.child("vhub");
        String action = v == null ? "" : v.attrs.getOrDefault("action", "");
        String sid = v == null ? null : v.attrs.get("sid");
        if ("CallIn".equals(action)) {
            phone.schedule(() -> ring(anchor, sid), RING_MILLIS, TimeUnit.MILLISECONDS);
        } else if ("WebRTCContent".equals(action)) {
            Node rtc = v.child("rtcnode");
            HubCall call = server.calls.get(sid);
            if (rtc != null && call != null) {
                phone.execute(() -> signal(call, sid, rtc.attrs.getOrDefault("rtcjid", ""), rtc.attrs.getOrDefault("rtcmessage", "")));
            }
        } else if ("Blur".equals(action) || "BlurCancel".equals(action)) {
            blurred.put(sid, "Blur".equals(action));
        } else if (!"CallAccept".equals(action) && (action.startsWith("Call") || action.startsWith("Session"))) {
            // (CallAccept: the user she calls has been rung)
            // CallCancel, CallReject, SessionTerminate, SessionFail: the call is over
            sendNo.remove(sid);
            status.replace(anchor, Status.BUSY, Status.ONLINE);
        }
        return true;
    }

    /** The phone rang for a while: an online anchor picks up, a busy or offline one rejects. */
    private void ring(String anchor, String sid) {
        HubCall call = server.calls.get(sid);
        if (call == null) {
            return; // the caller cancelled
        }
        if (status.putIfAbsent(anchor, Status.BUSY) == null || status.replace(anchor, Status.ONLINE, Status.BUSY)) {
            call.calleeFull = anchor + "/anchor";
            callers.add(StandInXmppServer.bare(call.callerFull));
            sendNo.put(sid, 0);
            server.push(call.callerFull, server.vhub("CallAccept", sid));
        } else {
            server.calls.remove(sid);
            Node reject = server.vhub("CallReject", sid);
            reject.attrs.put("rejectType", status(anchor).name().toLowerCase());
            server.push(call.callerFull, reject);
        }
    }

    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]*)\"");

    /**
     * The peer's apprtc message: the invitation is accepted and each offer answered; when she
     * called, the user's CalleeSync brings her invitation and its acceptance (or a request for
     * one) her offer.
     */
    private void signal(HubCall call, String sid, String jid, String message) {
        if ("CalleeSync".equals(jid)) {
            if (has(StandInXmppServer.bare(call.callerFull))) {
                send(call, sid, "{\"type\":\"chat-invitation\",\"data\":{}}");
            }
            return;
        }
        Matcher type = TYPE.matcher(message);
        if (!type.find()) {
            return;
        }
        if ("chat-invitation".equals(type.group(1))) {
            send(call, sid, "{\"type\":\"chat-accepted\",\"data\":{}}");
        } else if ("chat-accepted".equals(type.group(1)) || "chat-negotiation-needed".equals(type.group(1))) {
            sendSdp(call, sid, "offer");
        } else if ("chat-signal".equals(type.group(1)) && type.find() && "offer".equals(type.group(1))) {
            sendSdp(call, sid, "answer");
        }
    }

    /** An SDP naming one stream of hers, and her one candidate. */
    private void sendSdp(HubCall call, String sid, String sdpType) {
        String sdp = "v=0\\r\\no=- 0 2 IN IP4 127.0.0.1\\r\\ns=-\\r\\nt=0 0\\r\\na=msid-semantic: WMS anchor" + sid.hashCode() + "\\r\\n";
        send(call, sid, "{\"type\":\"chat-signal\",\"data\":{\"type\":\"" + sdpType + "\",\"sdp\":\"" + sdp + "\"}}");
        send(call, sid, "{\"type\":\"chat-signal\",\"data\":{\"type\":\"candidates\",\"candidate\":"
                + "\"candidate:1 1 udp 2122260223 127.0.0.1 9 typ host\",\"sdpMid\":\"0\",\"sdpMLineIndex\":0}}");
    }

    private void send(HubCall call, String sid, String message) {
        Integer no = sendNo.computeIfPresent(sid, (k, n) -> n + 1);
        if (no == null) {
            return; // the call ended
        }
        String to = has(StandInXmppServer.bare(call.callerFull)) ? call.calleeFull : call.callerFull;
        Node v = server.vhub("WebRTCContent", sid);
        Node rtc = new Node("rtcnode", StandInXmppServer.VHUB_NS);
        rtc.attrs.put("rtcjid", StandInXmppServer.bare(to));
        rtc.attrs.put("rtcmessage", message);
        rtc.attrs.put("rtcmsgno", String.valueOf(no - 1));
        v.children.add(rtc);
        server.push(to, v);
    }
}
