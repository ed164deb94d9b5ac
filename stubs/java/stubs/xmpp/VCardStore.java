/*
 * Part of the XMPP stand-in: the users' cards (vcard-temp, XEP-0054) that the server answers for a
 * bare jid, as a chat server keeps them. The back end's users publish theirs here (the stand-in
 * HTTP server's anchors); a card is the app's profile fields as simple elements (nickName,
 * avatarUrl, countryCode, dateOfBirth, about, albums: the photo URLs separated by spaces;
 * videos: thumbnail|video|check sum of each video, separated by spaces).
 */
package stubs.xmpp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VCardStore {

    static final String VCARD_NS = "vcard-temp";

    /** bare jid -> field -> value */
    private static final Map<String, Map<String, String>> cards = new ConcurrentHashMap<>();

    private VCardStore() {
    }

    /** publishes (or replaces) the card of the user with this bare jid */
    public static void publish(String jid, Map<String, String> fields) {
        cards.put(jid, new LinkedHashMap<>(fields));
    }

    /** whether the IQ asks about another user's card (addressed to the bare jid) */
    static boolean isCardRequest(StandInXmppServer.Node iq, String to) {
        StandInXmppServer.Node vcard = iq.child("vCard");
        return vcard != null && VCARD_NS.equals(vcard.ns) && !to.contains("/");
    }

    /** the card asked for; another user's card can't be set */
    static StandInXmppServer.Node answer(StandInXmppServer.Node iq, String to) {
        if (!"get".equals(iq.attrs.get("type"))) {
            return StandInXmppServer.error(iq, "not-allowed");
        }
        Map<String, String> fields = cards.get(StandInXmppServer.bare(to));
        if (fields == null) {
            return StandInXmppServer.error(iq, "item-not-found");
        }
        StandInXmppServer.Node result = StandInXmppServer.iq("result", to, iq.attrs.get("from"), iq.attrs.get("id"));
        StandInXmppServer.Node card = new StandInXmppServer.Node("vCard", VCARD_NS);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            StandInXmppServer.Node element = new StandInXmppServer.Node(field.getKey(), VCARD_NS);
            element.text = field.getValue();
            card.children.add(element);
        }
        result.children.add(card);
        return result;
    }
}
