/*
 * Handles incoming callback IQ stanzas from XMPP. accept admits them, and processStanza checks
 * whether the user is free; if so, it fetches the anchor's price asynchronously.
 * AnchorPriceCallback then calls startCallback, which either refuses or starts a fake ring call.
 * Each refusal, busy or coins_insufficient, both sends a reply and logs an analytics result with
 * the same reason.
 */
package com.lorvavan.chat.module.live;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

import co.weldania.xmpp.iq.CallbackIQ;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public final class CallbackRequestHandler implements StanzaListener, StanzaFilter {

    /**
     * Reached from AnchorPriceCallback with either the fetched price or the fixed fallback, and
     * the price alone decides whether the call can go ahead.
     */
    public static void startCallback(CallbackRequestHandler owner,
                                     String jid,
                                     String resourceName,
                                     int price) {
        if (!LiveHelper.isVipOrHasBalance(price)) {
            ApiHelper.sendCallbackReply(jid, resourceName, false, "coins_insufficient");
            AnalyticsEvents.logCallBackResult(jid, "coins_insufficient", false);
            return;
        } else { // 余额足够，进行接听
            // Both source labels are "call_back", and the looked-up price is passed into the call.
            LiveActivity.startFakeRingCall(App.instance,
                    jid,
                    "call_back",
                    "call_back",
                    "",
                    -1,
                    resourceName,
                    2,
                    price, null);
        }
    }

    @Override
    public boolean accept(Stanza stanza) {
        // Only CallbackIQ stanzas pass, and only while main info is loaded with enableCallback
        // set; before main info exists, callbacks are ignored.
        if (stanza instanceof CallbackIQ) {
            VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
            return mainInfo != null && mainInfo.enableCallback;
        }
        return false;
    }

    @Override
    public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
        // The cast holds because accept admits only CallbackIQ.
        CallbackIQ iq = (CallbackIQ) stanza;
        String jid = iq.getJid();
        String resourceName = iq.getResourceName();

        // The conversation state must be NORMAL and the XMPP call manager idle; if either check
        // fails, the user counts as busy.
        if (App.instance.conversationState.getValue() == CallState.NORMAL
                && XMPPCallManager.shared().isIdle()) { // 空闲，查询单价
            // The price arrives later on AnchorPriceCallback, so nothing after this line waits for
            // it.
            LiveHelper.requestAnchorAccount(null, jid,
                    new AnchorPriceCallback(this, jid, resourceName));
        } else { // 通话中，回复忙，返回
            ApiHelper.sendCallbackReply(jid, resourceName, false, "busy");
            AnalyticsEvents.logCallBackResult(jid, "busy", false);
        }
    }
}
