/*
 * Stands for the anchors' own app (the other side of a video call), which can't be had: one plain
 * stand-in per anchor of the stand-in server, living inside the XMPP stand-in instead of on a
 * connection of its own. It answers the hub's ring (CallIn) from its own state: an online anchor
 * picks up after ringing for a while (as the hub's CallCheck does: CallAccept to the caller) and is
 * busy until the call ends; a busy or offline anchor rejects (CallReject with that reason). In the
 * call it speaks the caller's signalling (com.torletor.apprtc's chat-* messages in WebRTCContent):
 * it accepts the invitation and answers each offer with an SDP naming one stream of its own. It
 * sends no media.
 */
package stubs.xmpp;

import java.util.Map;
import java.util.Set;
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
    /** the users an anchor has picked up a call of (bare jids) */
    private final Set<String> callers = ConcurrentHashMap.newKeySet();
    /** sid -> the number of the anchor's next signalling message */
    private final Map<String, Integer> sendNo = new ConcurrentHashMap<>();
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

    /** A stanza routed to an anchor; false if to is no anchor of this server. */
    boolean receive(String to, Node stanza) {
        String anchor = StandInXmppServer.bare(to);
        if (!has(anchor)) {
            return false;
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
                phone.execute(() -> signal(call, sid, rtc.attrs.getOrDefault("rtcmessage", "")));
            }
        } else if (action.startsWith("Call") || action.startsWith("Session")) {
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

    /** The caller's apprtc message: the invitation is accepted and each offer answered. */
    private void signal(HubCall call, String sid, String message) {
        Matcher type = TYPE.matcher(message);
        if (!type.find()) {
            return;
        }
        if ("chat-invitation".equals(type.group(1))) {
            send(call, sid, "{\"type\":\"chat-accepted\",\"data\":{}}");
        } else if ("chat-signal".equals(type.group(1)) && type.find() && "offer".equals(type.group(1))) {
            String sdp = "v=0\\r\\no=- 0 2 IN IP4 127.0.0.1\\r\\ns=-\\r\\nt=0 0\\r\\na=msid-semantic: WMS anchor" + sid.hashCode() + "\\r\\n";
            send(call, sid, "{\"type\":\"chat-signal\",\"data\":{\"type\":\"answer\",\"sdp\":\"" + sdp + "\"}}");
            send(call, sid, "{\"type\":\"chat-signal\",\"data\":{\"type\":\"candidates\",\"candidate\":"
                    + "\"candidate:1 1 udp 2122260223 127.0.0.1 9 typ host\",\"sdpMid\":\"0\",\"sdpMLineIndex\":0}}");
        }
    }

    private void send(HubCall call, String sid, String message) {
        Integer no = sendNo.computeIfPresent(sid, (k, n) -> n + 1);
        if (no == null) {
            return; // the call ended
        }
        Node v = server.vhub("WebRTCContent", sid);
        Node rtc = new Node("rtcnode", StandInXmppServer.VHUB_NS);
        rtc.attrs.put("rtcjid", StandInXmppServer.bare(call.callerFull));
        rtc.attrs.put("rtcmessage", message);
        rtc.attrs.put("rtcmsgno", String.valueOf(no - 1));
        v.children.add(rtc);
        server.push(call.callerFull, v);
    }
}
