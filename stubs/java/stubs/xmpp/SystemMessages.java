/*
 * Stands for the app server's system (manager) messages, which it sends as XMPP chat messages
 * from the server's domain: type 18 in the app's message element, the title, text and action
 * (e.g. "a5": open the activity entry) in the body; and the messages of its services, such as the
 * pay-help service (payhelp.<domain>), which write to a user as text messages; and the maintenance
 * notice (type 23) that tells of a coming maintenance. Delivered like any
 * chat message: at once to an online user, else kept until the user signs in.
 */
package stubs.xmpp;

import java.util.UUID;

public final class SystemMessages {
    /** the app's type of a manager message */
    static final String TYPE = "18";

    private SystemMessages() {
    }

    /** Sends a system message to the user with this bare jid. */
    public static void send(StandInXmppServer server, String to, String title, String text, String action) {
        deliver(server, server.domain, to, TYPE,
                "{\"message-title\":" + json(title) + ",\"text\":" + json(text) + ",\"text-action\":" + json(action) + "}");
    }

    /** The server's maintenance notice (type 23 in the app's message element): its title and text. */
    public static void sendMaintenanceNotice(StandInXmppServer server, String to, String title, String text) {
        deliver(server, server.domain, to, "23", "{\"message-title\":" + json(title) + ",\"text\":" + json(text) + "}");
    }

    /** The pay-help service writes a text to the user with this bare jid. */
    public static void sendPayHelp(StandInXmppServer server, String to, String text) {
        deliver(server, "payhelp." + server.domain, to, "0", "{\"text\":" + json(text) + "}");
    }

    private static void deliver(StandInXmppServer server, String from, String to, String type, String values) {
        StandInXmppServer.Node message = new StandInXmppServer.Node("message", StandInXmppServer.CLIENT_NS);
        message.attrs.put("from", from);
        message.attrs.put("to", to);
        message.attrs.put("type", "chat");
        message.attrs.put("id", UUID.randomUUID().toString());
        StandInXmppServer.Node body = new StandInXmppServer.Node("body", StandInXmppServer.CLIENT_NS);
        body.text = values;
        message.children.add(body);
        StandInXmppServer.Node vc = new StandInXmppServer.Node("vc", "vshow:message");
        vc.attrs.put("type", type);
        vc.attrs.put("category", "0");
        message.children.add(vc);
        if (!server.route(to, message)) {
            server.offline.keep(to, message);
        }
    }

    private static String json(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
