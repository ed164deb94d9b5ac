/*
 * Stands for the app's back end of the chat screen's calls, which can't be had: account_info asked
 * about other users (targetJid: the prices of writing to and calling them; the server's anchors
 * charge for a message and a call, other users are free to write to).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

final class ChatEndpoints {

    /** coins per message to an anchor */
    static final int ANCHOR_MESSAGE_PRICE = 10;
    /** coins per minute of a VIP call with an anchor */
    static final int ANCHOR_VIP_PRICE = 100;

    private final StandInServer server;
    private final MatchEndpoints match;

    ChatEndpoints(StandInServer server, MatchEndpoints match) {
        this.server = server;
        this.match = match;
    }

    /** account_info with target jids: each target's prices as its anchor account */
    VCProto.AccountServiceResponse targetAccounts(VCProto.AccountServiceRequest request) {
        VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
        if (server.authorised(request.userInfo) == null) {
            response.status = 0;
            return response;
        }
        response.accountInfo = new VCProto.AccountInfo[request.targetJid.length];
        for (int i = 0; i < request.targetJid.length; i++) {
            VCProto.AnchorInfo anchor = match.anchor(request.targetJid[i]);
            VCProto.AnchorAccount account = new VCProto.AnchorAccount();
            account.msgChatPrice = anchor == null ? 0 : ANCHOR_MESSAGE_PRICE;
            account.videoChatPrice = anchor == null ? -1 : anchor.videoChatPrice;
            account.vipChatPrice = anchor == null ? -1 : ANCHOR_VIP_PRICE;
            VCProto.AccountInfo info = new VCProto.AccountInfo();
            info.jid = request.targetJid[i];
            info.anchorAccount = account;
            response.accountInfo[i] = info;
        }
        response.status = 1;
        return response;
    }
}
