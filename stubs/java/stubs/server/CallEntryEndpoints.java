/*
 * Stands for the app's back end of the free first call, which can't be had: main_info's switch for
 * it (firstCallInfo) and its length (userFreeCallTime), and first_call_info (whether the account's next call with an anchor is its
 * first: free for FREE_SECONDS to an account that holds no coins and never paid, while no anchor has
 * picked up a call of the account yet, as the anchors' apps in the XMPP stand-in know; the anchor's
 * price after it), and main_info's switches for the Video call and Message buttons of an anchor's
 * profile opened from a Discover card.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

final class CallEntryEndpoints {

    /** seconds of the free first call */
    static final int FREE_SECONDS = 30;

    private final StandInServer server;

    /** main_info's switch for the free first call: on unless -Dstub.freecall=false */
    boolean freeCall = !"false".equals(System.getProperty("stub.freecall"));

    /** main_info's isDetailVideoButtonShow and isDetailMessageButtonShow: a card's profile offers a call and a message */
    boolean cardProfileButtons = true;

    CallEntryEndpoints(StandInServer server) {
        this.server = server;
    }

    /** main_info: the free first call is on, how long a free call lasts, and a card's profile buttons */
    void mainInfo(VCProto.MainInfoResponse response, StandInServer.Account account) {
        response.userFreeCallTime = FREE_SECONDS;
        response.firstCallInfo = new VCProto.FirstCallInfo();
        response.firstCallInfo.enableFirstCall = freeCall;
        response.firstCallInfo.freeFirstCallDuration = FREE_SECONDS;
        response.firstCallInfo.freeFirstCallTotalTimes = 1;
        response.firstCallInfo.freeFirstCallRemainingTimes = free(account) ? 1 : 0;
        response.isDetailVideoButtonShow = cardProfileButtons;
        response.isDetailMessageButtonShow = cardProfileButtons;
    }

    /** whether the account's next call is its free first call */
    boolean free(StandInServer.Account account) {
        VCProto.UserAccount state = server.accountInfo(account).userAccount;
        return freeCall && state.gemsBalance == 0 && !state.paid && !stubs.xmpp.AnchorApps.hasCalled(account.jid);
    }

    /** first_call_info: the account's first call with the target anchor is free until a call was picked up */
    VCProto.FirstCallResponse firstCall(VCProto.FirstCallRequest request) {
        VCProto.FirstCallResponse response = new VCProto.FirstCallResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        VCProto.AnchorInfo anchor = server.anchor(request.targetJid);
        if (account == null || anchor == null) {
            response.status = 0;
            return response;
        }
        response.status = 1;
        response.isFirstCall = free(account);
        response.freeFirstCallTotalTimes = 1;
        response.freeFirstCallRemainingTimes = response.isFirstCall ? 1 : 0;
        response.freeFirstCallDuration = FREE_SECONDS;
        response.userFirstCallPrice = anchor.videoChatPrice;
        response.convertedCallPrice = anchor.videoChatPrice;
        return response;
    }
}
