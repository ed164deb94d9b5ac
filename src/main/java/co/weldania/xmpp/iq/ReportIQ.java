package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * A report of a user to the chat server: <report xmlns="vshow:report" jid type reason targets/>.
 * targets is the JSON list of reported users with their uploaded pictures, when there are any.
 */
public class ReportIQ extends IQ {
    public static final String ELEMENT = "report";
    public static final String NAMESPACE = "vshow:report";

    private final String jid;
    private final String reportType;
    private final String reason;
    private final String targets;

    public ReportIQ(String jid, String reportType, String reason, String targets) {
        super(ELEMENT, NAMESPACE);
        this.jid = jid;
        this.reportType = reportType;
        this.reason = reason;
        this.targets = targets;
        setType(Type.set);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("jid", jid);
        xml.optAttribute("type", reportType);
        xml.optAttribute("reason", reason);
        xml.optAttribute("targets", targets);
        xml.setEmptyElement();
        return xml;
    }
}
