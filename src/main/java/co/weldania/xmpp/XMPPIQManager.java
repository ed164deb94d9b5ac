package co.weldania.xmpp;

import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.iq.RtcResultInfo;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jxmpp.jid.Jid;
import org.xmlpull.v1.XmlPullParser;

/**
 * Sends the app's custom IQs on the current connection and knows the full jid they go out from.
 */
public class XMPPIQManager {
    private static final XMPPIQManager INSTANCE = new XMPPIQManager();

    /** the connection's full jid (user@domain/resource), set by initFullJId */
    public Jid fullFromJid;

    public static XMPPIQManager share() {
        return INSTANCE;
    }

    static {
        IQProvider<RtcResultInfo> provider = new IQProvider<RtcResultInfo>() {
            @Override
            public RtcResultInfo parse(XmlPullParser parser, int initialDepth) throws Exception {
                return RtcResultInfo.parse(parser, initialDepth);
            }
        };
        ProviderManager.addIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, provider);
        ProviderManager.addIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_RESULT_NAMESPACE, provider);
    }

    public void initFullJId() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection != null && connection.getUser() != null) {
            fullFromJid = connection.getUser();
        }
    }

    /** Sends the IQ and waits for its result; an error reply or a timeout throws. */
    @SuppressWarnings("unchecked")
    public <T extends IQ> T sendIQ(IQ iq) throws Exception {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            throw new SmackException.NotConnectedException();
        }
        return (T) connection.createStanzaCollectorAndSend(iq).nextResultOrThrow();
    }

    /** Sends the IQ without waiting for its answer. */
    public void sendIQNoResult(IQ iq) throws Exception {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            throw new SmackException.NotConnectedException();
        }
        connection.sendStanza(iq);
    }
}
