/*
 * Answers call-back IQ stanzas from the XMPP connection. processStanza() declines with "busy" when
 * a call is already in progress; otherwise it asks for a first-call check or the anchor's price,
 * and those async callbacks end in startCallback(). startCallback() either declines with
 * "coins_insufficient" or opens LiveActivity's fake-ring screen with type 2, which shows
 * CallBackFragment.
 */
package com.lorvavan.chat.module.live;

import co.weldania.xmpp.iq.CallbackIQ;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.FirstCallHelper;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public final class CallbackStanzaHandler
        implements StanzaListener, StanzaFilter {

    /**
     * Static so the price callbacks can reach it without the handler instance; a free first call's
     * price of 0 still goes through isVipOrHasBalance.
     */
    public static void startCallback(final String jid, String resourceName, final int price,
                                     VCProto.FirstCallResponse firstCallResponse) {

        if (!LiveHelper.isVipOrHasBalance(price)) {
            ApiHelper.sendCallbackReply(jid, resourceName, false, "coins_insufficient");
            AnalyticsEvents.logCallBackResult(jid, "coins_insufficient", false);
        } else {
            LiveActivity.startFakeRingCall(
                    App.instance, jid,
                    "call_back",
                    "call_back",
                    "", -1,
                    resourceName, 2,
                    price, firstCallResponse);
        }
    }

    // callback iq
    @Override
    public boolean accept(Stanza stanza) {
        if (stanza instanceof CallbackIQ) {
            VCProto.MainInfoResponse mainInfoResp =
                    SessionManager.getInstance().getMainInfo();
            // A missing main info counts as disabled, so no call-back is handled before the
            // session has loaded it.
            return mainInfoResp != null && mainInfoResp.enableCallback;
        }
        return false;
    }

    @Override
    public void processStanza(Stanza packet) throws
            SmackException.NotConnectedException, InterruptedException {

        CallbackIQ callbackIQ = (CallbackIQ) packet;
        String jid = callbackIQ.getJid();
        String resourceName = callbackIQ.getResourceName();

        // Busy means the conversation state is anything other than NORMAL or the call manager is
        // not idle; each refusal is both replied to and logged.
        if (App.instance.conversationState.getValue() != CallState.NORMAL
                || !XMPPCallManager.shared().isIdle()) {
            ApiHelper.sendCallbackReply(jid, resourceName, false, "busy");
            AnalyticsEvents.logCallBackResult(jid, "busy", false);
            return;
        }
        // A fresh helper per request keeps each call-back's first-call response apart.
        FirstCallHelper firstCallHelper = new FirstCallHelper();
        if (FirstCallHelper.hasFirstCallEnabled()) {
            LiveHelper.requestFirstCall(new CallbackCheckListener(this,
                    firstCallHelper, jid, resourceName), jid);
        } else {
            LiveHelper.requestAnchorAccount(null, jid,
                    new DefaultPriceCallback(this, jid, resourceName));
        }
    }
}
