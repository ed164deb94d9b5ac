/*
 * Stands for the hub's hold on a call whose callee has no online session (the real hub then sends
 * the callee's phone a call push, notify_action "action_call" with the call's notify_sid): the
 * CallIn is kept and sent again when the callee binds a session, if the caller still waits (the
 * call is still open). Hooked into AnchorApps.call and StandInXmppServer's resource binding.
 */
package stubs.xmpp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PendingCallIns {
    /** bare jid -> the CallIn messages kept for it */
    private final Map<String, List<StandInXmppServer.Node>> kept = new ConcurrentHashMap<>();

    /** Keeps a CallIn message for the bare jid it is addressed to. */
    void keep(String to, StandInXmppServer.Node message) {
        kept.computeIfAbsent(StandInXmppServer.bare(to), k -> new CopyOnWriteArrayList<>()).add(message);
    }

    /** Sends (and forgets) the CallIns kept for the session's user whose calls are still open. */
    void deliver(StandInXmppServer server, StandInXmppServer.Session session) {
        List<StandInXmppServer.Node> messages = kept.remove(StandInXmppServer.bare(session.fullJid));
        if (messages != null) {
            for (StandInXmppServer.Node m : messages) {
                if (server.calls.containsKey(m.child("vhub").attrs.get("sid"))) {
                    session.send(m.toXml(StandInXmppServer.CLIENT_NS));
                }
            }
        }
    }
}
