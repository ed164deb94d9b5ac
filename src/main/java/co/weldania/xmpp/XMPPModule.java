/*
 * Registers the app's XMPP parsers once at startup and hooks every connection Smack creates
 * afterwards. activate must run before the first connection is built, because the creation
 * listener only sees connections created after it is added. For each new connection,
 * onConnectionCreated installs handlers for vhub and callback request IQs, a listener for other
 * callback stanzas, chat-message routing and automatic reconnection.
 */
package co.weldania.xmpp;

import android.content.Context;

import app.codec.ConversationService;

import co.weldania.xmpp.iq.CallbackIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.iq.BaseRtcMsgParser;
import co.weldania.xmpp.webrtc.iq.RtcResultInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.lorvavan.chat.module.live.CallbackStanzaHandler;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Wires the app's XMPP extensions: the <vhub> call pushes, the call-back requests, and automatic
 * reconnection of each new connection.
 */
public class XMPPModule {
    /**
     * Keeps the application context rather than the caller's, so this static field does not hold
     * on to an activity.
     */
    private static Context context;
    /**
     * One shared handler serves every connection; it is both the IQ request callback and the
     * filter and listener of the async stanza listener.
     */
    private static final CallbackStanzaHandler callbackHandler = new CallbackStanzaHandler();

    public static void activate(Context ctx) {
        context = ctx.getApplicationContext();
        // CallIn / CallError arrive as a <vhub> extension of a message
        ProviderManager.addExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, new BaseRtcMsgParser());
        ProviderManager.addIQProvider(CallbackIQ.ELEMENT, CallbackIQ.NAMESPACE, new CallbackIQ.Provider());
        XMPPCallManager.shared().init(context);
        XMPPConnectionRegistry.addConnectionCreationListener(new ConnectionCreationListener() {
            @Override
            public void connectionCreated(XMPPConnection connection) {
                onConnectionCreated((AbstractXMPPConnection) connection);
            }
        });
    }

    static void onConnectionCreated(AbstractXMPPConnection connection) {
        // Calling share() loads XMPPIQManager, whose static block registers the RtcResultInfo
        // provider for the vhub namespaces. Without it, incoming vhub IQs would not parse into
        // RtcResultInfo and the cast below would fail.
        XMPPIQManager.share();
        connection.registerIQRequestHandler(new AbstractIqRequestHandler(BaseRtcInfo.BASE_ELEMENT,
                BaseRtcInfo.BASE_NAMESPACE, IQ.Type.set, IQRequestHandler.Mode.async) {
            @Override
            public IQ handleIQRequest(IQ iq) {
                XMPPCallManager.shared().handleVhubPush((RtcResultInfo) iq);
                // The result reply acknowledges the push to its sender; it goes out only after the
                // call manager has handled the push.
                return IQ.createResultIQ(iq);
            }
        });
        connection.registerIQRequestHandler(new AbstractIqRequestHandler(CallbackIQ.ELEMENT,
                CallbackIQ.NAMESPACE, IQ.Type.set, IQRequestHandler.Mode.async) {
            @Override
            public IQ handleIQRequest(IQ iq) {
                // Smack hands a request IQ to its handler only, not to the stanza listeners
                if (callbackHandler.accept(iq)) {
                    try {
                        callbackHandler.processStanza(iq);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while processing is reported back as internal-server-error
                        // instead of a result.
                        return IQ.createErrorResponse(iq, StanzaError.Condition.internal_server_error);
                    }
                }
                // A request the handler does not accept still gets an empty result, so the sender
                // sees no error for it.
                return IQ.createResultIQ(iq);
            }
        });
        connection.addAsyncStanzaListener(callbackHandler, callbackHandler);
        // chat messages of other users (with a body) go to the message store, one at a time and in order
        connection.addSyncStanzaListener(stanza -> ConversationService.getInstance().receiveMessage((Message) stanza),
                new AndFilter(MessageTypeFilter.CHAT, MessageWithBodiesFilter.INSTANCE));
        // Automatic reconnection is turned on last, after every handler and listener is in place.
        XMPPReconnectionManager.share().start(connection);
    }

}
