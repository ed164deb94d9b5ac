/*
 * Stands for the offline message store of the app's XMPP server (as XEP-0160 describes it): a
 * chat message to a user with no online session is kept, in order, and delivered when the user
 * binds a session. Hooked into StandInXmppServer's message routing and resource binding.
 */
package stubs.xmpp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class OfflineMessages {
    /** bare jid -> the messages kept for it */
    private final Map<String, List<StandInXmppServer.Node>> kept = new ConcurrentHashMap<>();

    /** Keeps a chat message with a body for the bare jid it is addressed to. */
    void keep(String to, StandInXmppServer.Node message) {
        if (message.child("body") == null || "error".equals(message.attrs.get("type"))) {
            return;
        }
        kept.computeIfAbsent(StandInXmppServer.bare(to), k -> new ArrayList<>()).add(message);
    }

    /** Delivers (and forgets) the messages kept for the session's user. */
    void deliver(StandInXmppServer.Session session) {
        List<StandInXmppServer.Node> messages = kept.remove(StandInXmppServer.bare(session.fullJid));
        if (messages != null) {
            for (StandInXmppServer.Node m : messages) {
                session.send(m.toXml(StandInXmppServer.CLIENT_NS));
            }
        }
    }
}
