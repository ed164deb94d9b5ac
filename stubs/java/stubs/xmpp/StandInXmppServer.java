/*
 * Stands for the app's XMPP server and its video hub component (vhub.<domain>), which can't be
 * had. A small XMPP server: plain c2s streams on 127.0.0.1 (no TLS), SASL PLAIN (the jid or its
 * local part with any password, such as the vcToken: the stand-in HTTP server hands out the
 * accounts), resource binding, an empty roster, routing of
 * messages and IQs between online users, and the hub's side of the <vhub xmlns="vshow:vhub">
 * call protocol: SessionRequest gives a sid and ICE servers and rings the callee (CallIn in a
 * message), CallCheck answers the callee and starts the call (CallAccept to the caller, CallReady
 * to the callee), and WebRTCContent, CallReject, CallCancel, SessionTerminate, Blur, Recognition,
 * VipChat are relayed to the other party. It also is the upload service upload.<domain> (XEP-0363 HTTP
 * file upload, found through service discovery): a slot gives a PUT and a GET URL of a small HTTP
 * server on 127.0.0.1 that keeps the files in memory (a test may have it turn slots away: refusedSlots). Chat messages to a user who is offline are kept
 * until the user binds a session (OfflineMessages). Users' cards (vcard-temp) come from VCardStore.
 * What a user sets on the server itself (a report, a roster item of a follow) is kept per user (kept).
 *
 * Start: run main (port: -Dxmpp.port=5222, domain: -Dxmpp.domain=vshow.local)
 */
package stubs.xmpp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public final class StandInXmppServer {
    static final String CLIENT_NS = "jabber:client";
    static final String VHUB_NS = "vshow:vhub";
    static final String DISCO_INFO_NS = "http://jabber.org/protocol/disco#info";
    static final String DISCO_ITEMS_NS = "http://jabber.org/protocol/disco#items";
    static final String UPLOAD_NS = "urn:xmpp:http:upload:0";

    final String domain;
    final String hub;
    final String upload;
    private final ServerSocket serverSocket;
    /** the upload service's HTTP side: /upload/<slot>/<name> */
    private final HttpServer files;
    /** upload path -> file */
    final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /** how many slot requests the upload service turns away (over quota) before it grants them again */
    public final java.util.concurrent.atomic.AtomicInteger refusedSlots = new java.util.concurrent.atomic.AtomicInteger();
    /** bare jid -> online sessions */
    final Map<String, List<Session>> online = new ConcurrentHashMap<>();
    /** sid -> call */
    final Map<String, HubCall> calls = new ConcurrentHashMap<>();
    final OfflineMessages offline = new OfflineMessages();
    final PendingCallIns pendingCalls = new PendingCallIns();
    /** bare jid -> the elements of the IQs that user sent the server itself and it took (session, ping, IQ sets) */
    final Map<String, List<Node>> sets = new ConcurrentHashMap<>();
    /** the anchors' apps, which the hub rings like online users */
    public final AnchorApps anchors = new AnchorApps(this);

    static final class HubCall {
        String callerFull;
        String calleeBare;
        String calleeFull;
    }

    public StandInXmppServer(int port, String domain) throws IOException {
        this.domain = domain;
        this.hub = "vhub." + domain;
        this.upload = "upload." + domain;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.files = HttpServer.create(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.files.createContext("/upload/", this::handleFile);
    }

    public static void main(String[] args) throws Exception {
        StandInXmppServer server = new StandInXmppServer(Integer.getInteger("xmpp.port", 5222),
                System.getProperty("xmpp.domain", "vshow.local"));
        server.start();
        System.out.println("stand-in xmpp server on 127.0.0.1:" + server.port() + " (" + server.domain + ", " + server.hub + ")");
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void start() {
        files.start();
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread t = new Thread(new Session(this, socket)::run, "xmpp-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "xmpp-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        AnchorApps.running = AnchorApps.running == anchors ? null : AnchorApps.running;
        files.stop(0);
        serverSocket.close();
    }

    /** What the user with this bare jid set on the server in this namespace (vshow:report, jabber:iq:roster), as XML. */
    public List<String> kept(String bareJid, String ns) {
        List<String> found = new ArrayList<>();
        for (Node n : sets.getOrDefault(bareJid, new ArrayList<>())) {
            if (n.ns.equals(ns)) {
                found.add(n.toXml(ns));
            }
        }
        return found;
    }

    static String bare(String jid) {
        int slash = jid == null ? -1 : jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    /** Delivers a stanza to a full jid, or to every session of a bare jid; false if none is online. */
    boolean route(String to, Node stanza) {
        if (anchors.receive(to, stanza)) {
            return true;
        }
        List<Session> sessions = online.get(bare(to));
        if (sessions == null) {
            return false;
        }
        boolean sent = false;
        for (Session s : sessions) {
            if (!to.contains("/") || to.equals(s.fullJid)) {
                s.send(stanza.toXml(CLIENT_NS));
                sent = true;
            }
        }
        return sent;
    }

    // ---------------------------------------------------------------- the upload service

    /** PUT stores the body under the slot's path, GET gives it back. */
    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                stored.put(path, in.readAllBytes());
            }
            exchange.sendResponseHeaders(201, -1);
        } else {
            byte[] body = stored.get(path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        exchange.close();
    }

    /** Handles an IQ addressed to the upload service: its disco#info and slot requests. */
    Node uploadRequest(Session from, Node iq) {
        Node result = iq("result", upload, from.fullJid, iq.attrs.get("id"));
        Node query = iq.child("query");
        if (query != null && DISCO_INFO_NS.equals(query.ns)) {
            Node info = new Node("query", DISCO_INFO_NS);
            Node identity = new Node("identity", DISCO_INFO_NS);
            identity.attrs.put("category", "store");
            identity.attrs.put("type", "file");
            identity.attrs.put("name", "HTTP File Upload");
            info.children.add(identity);
            Node feature = new Node("feature", DISCO_INFO_NS);
            feature.attrs.put("var", UPLOAD_NS);
            info.children.add(feature);
            result.children.add(info);
            return result;
        }
        Node request = iq.child("request");
        if (request == null || !UPLOAD_NS.equals(request.ns)) {
            return error(iq, "service-unavailable");
        }
        if (refusedSlots.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            return error(iq, "resource-constraint");
        }
        String name = request.attrs.getOrDefault("filename", "file").replaceAll("[^A-Za-z0-9._-]", "_");
        String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/upload/" + UUID.randomUUID() + "/" + name;
        Node slot = new Node("slot", UPLOAD_NS);
        Node put = new Node("put", UPLOAD_NS);
        put.attrs.put("url", url);
        Node get = new Node("get", UPLOAD_NS);
        get.attrs.put("url", url);
        slot.children.add(put);
        slot.children.add(get);
        result.children.add(slot);
        return result;
    }

    // ---------------------------------------------------------------- the video hub

    Node vhub(String action, String sid) {
        Node v = new Node("vhub", VHUB_NS);
        v.attrs.put("action", action);
        v.attrs.put("sid", sid);
        return v;
    }

    static Node iq(String type, String from, String to, String id) {
        Node iq = new Node("iq", CLIENT_NS);
        iq.attrs.put("type", type);
        iq.attrs.put("from", from);
        iq.attrs.put("to", to);
        iq.attrs.put("id", id);
        return iq;
    }

    static Node iceServers(String role) {
        Node ice = new Node("ice-servers", VHUB_NS);
        Node item = new Node("item", VHUB_NS);
        item.attrs.put("url", "stun:127.0.0.1:3478");
        item.attrs.put("username", "");
        item.attrs.put("credential", "");
        item.attrs.put("role", role);
        ice.children.add(item);
        return ice;
    }

    /** Pushes a <vhub> to a user as IQ set. */
    void push(String to, Node vhub) {
        Node iq = iq("set", hub, to, "hub" + UUID.randomUUID().toString().substring(0, 8));
        iq.children.add(vhub);
        route(to, iq);
    }

    /** Handles an IQ addressed to the hub and returns its answer. */
    Node hubRequest(Session from, Node iq) {
        Node v = iq.child("vhub");
        String id = iq.attrs.get("id");
        if (v == null) {
            return error(iq, "service-unavailable");
        }
        String action = v.attrs.getOrDefault("action", "");
        String sid = v.attrs.get("sid");
        Node result = iq("result", hub, from.fullJid, id);
        Node res = new Node("vhub", "vshow:vhub-result");
        res.attrs.put("action", action);
        if (sid != null) {
            res.attrs.put("sid", sid);
        }
        result.children.add(res);

        if ("SessionRequest".equals(action)) {
            String callee = bare(v.attrs.get("callee"));
            if (callee == null || !online.containsKey(callee) && !anchors.has(callee)) {
                return error(iq, "recipient-unavailable");
            }
            HubCall call = new HubCall();
            call.callerFull = from.fullJid;
            call.calleeBare = callee;
            String newSid = UUID.randomUUID().toString();
            calls.put(newSid, call);
            res.attrs.put("sid", newSid);
            res.children.add(iceServers("offer"));
            Node callIn = vhub("CallIn", newSid);
            for (String a : new String[]{"caller", "callee", "type", "streams", "add_on"}) {
                if (v.attrs.containsKey(a)) {
                    callIn.attrs.put(a, v.attrs.get(a));
                }
            }
            Node msg = new Node("message", CLIENT_NS);
            msg.attrs.put("from", hub);
            msg.attrs.put("to", callee);
            msg.children.add(callIn);
            route(callee, msg);
            return result;
        }
        HubCall call = sid == null ? null : calls.get(sid);
        if (call == null) {
            return error(iq, "item-not-found");
        }
        if ("CallCheck".equals(action)) {
            call.calleeFull = from.fullJid;
            res.children.add(iceServers("answer"));
            from.afterSend(() -> {
                push(call.callerFull, vhub("CallAccept", sid));
                push(call.calleeFull, vhub("CallReady", sid));
            });
            return result;
        }
        String peer = from.fullJid.equals(call.callerFull) ? call.calleeFull : call.callerFull;
        if (peer == null) {
            peer = call.calleeBare;
        }
        switch (action) {
            case "WebRTCContent":
            case "Blur":
            case "BlurCancel":
            case "Recognition":
            case "VipChat":
            case "CallReject":
            case "CallCancel":
            case "SessionTerminate":
            case "SessionFail":
                push(peer, v);
                if (action.startsWith("Call") || action.startsWith("Session")) {
                    calls.remove(sid);
                }
                break;
            default:
                break;
        }
        return result;
    }

    static Node error(Node iq, String condition) {
        Node err = iq("error", iq.attrs.get("to"), iq.attrs.get("from"), iq.attrs.get("id"));
        Node e = new Node("error", CLIENT_NS);
        e.attrs.put("type", "cancel");
        e.children.add(new Node(condition, "urn:ietf:params:xml:ns:xmpp-stanzas"));
        err.children.add(e);
        return err;
    }

    // ---------------------------------------------------------------- one client connection

    static final class Session {
        final StandInXmppServer server;
        final Socket socket;
        OutputStream out;
        String user;
        String fullJid;
        private final List<Runnable> pending = new ArrayList<>();

        Session(StandInXmppServer server, Socket socket) {
            this.server = server;
            this.socket = socket;
        }

        synchronized void send(String xml) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void afterSend(Runnable r) {
            pending.add(r);
        }

        void close() {
            if (fullJid != null) {
                List<Session> list = server.online.get(StandInXmppServer.bare(fullJid));
                if (list != null) {
                    list.remove(this);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try {
                out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                XMLInputFactory factory = XMLInputFactory.newFactory();
                factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, true);
                boolean authenticated = false;
                while (true) {
                    XMLStreamReader r = factory.createXMLStreamReader(in, "UTF-8");
                    if (!openStream(r, authenticated)) {
                        break;
                    }
                    boolean restart = false;
                    while (!restart) {
                        int ev = r.next();
                        if (ev == XMLStreamConstants.END_ELEMENT || ev == XMLStreamConstants.END_DOCUMENT) {
                            send("</stream:stream>");
                            close();
                            return;
                        }
                        if (ev != XMLStreamConstants.START_ELEMENT) {
                            continue;
                        }
                        Node stanza = Node.read(r);
                        if ("auth".equals(stanza.name)) {
                            String[] parts = new String(Base64.getDecoder().decode(stanza.text.trim()), StandardCharsets.UTF_8).split("\u0000");
                            user = parts.length > 1 ? parts[1] : "";
                            // the account's jid may come whole (user10001@domain); the session takes its local part
                            if (user.contains("@")) {
                                user = user.substring(0, user.indexOf('@'));
                            }
                            send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
                            authenticated = true;
                            restart = true;
                        } else {
                            handle(stanza);
                            for (Runnable p : pending) {
                                p.run();
                            }
                            pending.clear();
                        }
                    }
                }
            } catch (Exception e) {
                // connection dropped
            }
            close();
        }

        private boolean openStream(XMLStreamReader r, boolean authenticated) throws Exception {
            while (r.hasNext() && r.next() != XMLStreamConstants.START_ELEMENT) {
                // skip prolog
            }
            if (!"stream".equals(r.getLocalName())) {
                return false;
            }
            String head = "<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " from='" + server.domain + "' id='" + UUID.randomUUID() + "' version='1.0'>";
            if (!authenticated) {
                send(head + "<stream:features><mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                        + "<mechanism>PLAIN</mechanism></mechanisms></stream:features>");
            } else {
                send(head + "<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>"
                        + "<session xmlns='urn:ietf:params:xml:ns:xmpp-session'><optional/></session></stream:features>");
            }
            return true;
        }

        private void handle(Node stanza) {
            String to = stanza.attrs.get("to");
            if (fullJid != null) {
                stanza.attrs.put("from", fullJid);
            }
            if ("iq".equals(stanza.name)) {
                if (to == null || to.equals(server.domain) || to.equals(bareJid())) {
                    send(serverIq(stanza).toXml(CLIENT_NS));
                } else if (to.equals(server.hub)) {
                    if ("result".equals(stanza.attrs.get("type")) || "error".equals(stanza.attrs.get("type"))) {
                        return;
                    }
                    send(server.hubRequest(this, stanza).toXml(CLIENT_NS));
                } else if (to.equals(server.upload)) {
                    if ("get".equals(stanza.attrs.get("type")) || "set".equals(stanza.attrs.get("type"))) {
                        send(server.uploadRequest(this, stanza).toXml(CLIENT_NS));
                    }
                } else if (VCardStore.isCardRequest(stanza, to)) {
                    send(VCardStore.answer(stanza, to).toXml(CLIENT_NS));
                } else if (!server.route(to, stanza)) {
                    String type = stanza.attrs.get("type");
                    if ("get".equals(type) || "set".equals(type)) {
                        send(StandInXmppServer.error(stanza, "service-unavailable").toXml(CLIENT_NS));
                    }
                }
            } else if ("message".equals(stanza.name) && to != null) {
                if (!server.route(to, stanza)) {
                    server.offline.keep(to, stanza);
                }
            }
            // presence: nobody subscribes in this stand-in
        }

        private String bareJid() {
            return user + "@" + server.domain;
        }

        /** bind, session, roster, ping and anything else the server itself answers */
        private Node serverIq(Node iq) {
            Node result = StandInXmppServer.iq("result", null, fullJid, iq.attrs.get("id"));
            result.attrs.remove("from");
            Node bind = iq.child("bind");
            if (bind != null) {
                Node res = bind.child("resource");
                String resource = res == null || res.text.isEmpty() ? UUID.randomUUID().toString().substring(0, 8) : res.text;
                fullJid = bareJid() + "/" + resource;
                server.online.computeIfAbsent(bareJid(), k -> new CopyOnWriteArrayList<>()).add(this);
                Node b = new Node("bind", "urn:ietf:params:xml:ns:xmpp-bind");
                Node jid = new Node("jid", "urn:ietf:params:xml:ns:xmpp-bind");
                jid.text = fullJid;
                b.children.add(jid);
                result.children.add(b);
                result.attrs.remove("to");
                afterSend(() -> server.offline.deliver(this));
                afterSend(() -> server.pendingCalls.deliver(server, this));
                return result;
            }
            Node query = iq.child("query");
            if (query != null && DISCO_INFO_NS.equals(query.ns) && "get".equals(iq.attrs.get("type"))) {
                Node info = new Node("query", DISCO_INFO_NS);
                Node identity = new Node("identity", DISCO_INFO_NS);
                identity.attrs.put("category", "server");
                identity.attrs.put("type", "im");
                info.children.add(identity);
                result.children.add(info);
                result.attrs.put("from", server.domain);
                return result;
            }
            if (query != null && DISCO_ITEMS_NS.equals(query.ns) && "get".equals(iq.attrs.get("type"))) {
                Node items = new Node("query", DISCO_ITEMS_NS);
                Node item = new Node("item", DISCO_ITEMS_NS);
                item.attrs.put("jid", server.upload);
                items.children.add(item);
                result.children.add(items);
                result.attrs.put("from", server.domain);
                return result;
            }
            if (query != null && "jabber:iq:roster".equals(query.ns) && "get".equals(iq.attrs.get("type"))) {
                result.children.add(new Node("query", "jabber:iq:roster"));
                return result;
            }
            if (iq.child("session") != null || iq.child("ping") != null || "set".equals(iq.attrs.get("type"))) {
                server.sets.computeIfAbsent(bareJid(), k -> new CopyOnWriteArrayList<>()).addAll(iq.children);
                return result;
            }
            return StandInXmppServer.error(iq, "service-unavailable");
        }
    }

    // ---------------------------------------------------------------- a small XML element tree

    static final class Node {
        final String name;
        final String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Node> children = new ArrayList<>();
        String text = "";

        Node(String name, String ns) {
            this.name = name;
            this.ns = ns == null ? "" : ns;
        }

        Node child(String name) {
            for (Node c : children) {
                if (c.name.equals(name)) {
                    return c;
                }
            }
            return null;
        }

        /** Reads the element the reader stands on, up to its end tag. */
        static Node read(XMLStreamReader r) throws Exception {
            Node n = new Node(r.getLocalName(), r.getNamespaceURI());
            for (int i = 0; i < r.getAttributeCount(); i++) {
                String prefix = r.getAttributePrefix(i);
                n.attrs.put(prefix == null || prefix.isEmpty() ? r.getAttributeLocalName(i) : prefix + ":" + r.getAttributeLocalName(i),
                        r.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            while (true) {
                int ev = r.next();
                if (ev == XMLStreamConstants.START_ELEMENT) {
                    n.children.add(read(r));
                } else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA) {
                    text.append(r.getText());
                } else if (ev == XMLStreamConstants.END_ELEMENT) {
                    n.text = text.toString();
                    return n;
                }
            }
        }

        String toXml(String parentNs) {
            StringBuilder sb = new StringBuilder("<").append(name);
            if (!ns.equals(parentNs)) {
                sb.append(" xmlns='").append(escape(ns)).append('\'');
            }
            for (Map.Entry<String, String> a : attrs.entrySet()) {
                if (a.getValue() != null) {
                    sb.append(' ').append(a.getKey()).append("='").append(escape(a.getValue())).append('\'');
                }
            }
            if (children.isEmpty() && text.isEmpty()) {
                return sb.append("/>").toString();
            }
            sb.append('>').append(escape(text));
            for (Node c : children) {
                sb.append(c.toXml(ns));
            }
            return sb.append("</").append(name).append('>').toString();
        }

        static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
        }
    }
}
