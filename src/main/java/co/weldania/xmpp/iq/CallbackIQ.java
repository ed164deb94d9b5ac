/*
 * Models the callback IQ in both directions: the Provider builds an instance from incoming XML,
 * and getIQChildElementBuilder writes the attributes of an outgoing one. All four attributes are
 * optional strings, so a missing one is null after parsing and is left out when writing.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * A call-back request or its reply: <callback xmlns="vshow:callback" jid resource_name
 * [result reason]/>. An anchor asks the user to call back; the user answers with result
 * "accept"/"refuse" and a reason.
 */
public class CallbackIQ extends IQ {
    public static final String ELEMENT = "callback";
    public static final String NAMESPACE = "vshow:callback";

    private String jid;
    private String resourceName;
    private String result;
    private String reason;

    /**
     * Used by the Provider; all attributes start null.
     */
    public CallbackIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public CallbackIQ(String jid, String resourceName, boolean accept, String reason) {
        this();
        this.jid = jid;
        this.resourceName = resourceName;
        // The boolean becomes the wire value: true gives "accept" and false gives "refuse". The
        // type is set so the reply goes out as a set request.
        this.result = accept ? "accept" : "refuse";
        this.reason = reason;
        setType(Type.set);
    }

    public String getJid() {
        return jid;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // optAttribute writes nothing for a null value. For example, a request with only jid and
        // resource_name yields a callback element with just those two attributes.
        xml.optAttribute("jid", jid);
        xml.optAttribute("resource_name", resourceName);
        xml.optAttribute("result", result);
        xml.optAttribute("reason", reason);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<CallbackIQ> {
        @Override
        public CallbackIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            CallbackIQ iq = new CallbackIQ();
            iq.jid = parser.getAttributeValue(null, "jid");
            iq.resourceName = parser.getAttributeValue(null, "resource_name");
            iq.result = parser.getAttributeValue(null, "result");
            iq.reason = parser.getAttributeValue(null, "reason");
            // Attributes are read while the parser sits on the start tag. This loop then consumes
            // any children up to the matching end tag at initialDepth, where Smack expects the
            // parser to stop.
            while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth)) {
                // skip children
            }
            return iq;
        }
    }
}
