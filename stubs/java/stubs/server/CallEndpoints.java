/*
 * Stands for the app's back end of video calls, which can't be had: account_info asked about
 * anchors (action 2 with target jids: each anchor's price of a video call, from the server's
 * own anchors).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

final class CallEndpoints {

    private final MatchEndpoints match;

    CallEndpoints(MatchEndpoints match) {
        this.match = match;
    }

    /** account_info for target jids: the anchor account of each of the server's anchors among them */
    VCProto.AccountServiceResponse anchorAccounts(VCProto.AccountServiceRequest request) {
        VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
        List<VCProto.AccountInfo> infos = new ArrayList<>();
        for (String jid : request.targetJid) {
            VCProto.AnchorInfo anchor = match.anchor(jid);
            if (anchor != null) {
                VCProto.AnchorAccount account = new VCProto.AnchorAccount();
                account.videoChatPrice = anchor.videoChatPrice;
                VCProto.AccountInfo info = new VCProto.AccountInfo();
                info.jid = jid;
                info.anchorAccount = account;
                infos.add(info);
            }
        }
        response.status = 1;
        response.accountInfo = infos.toArray(new VCProto.AccountInfo[0]);
        return response;
    }
}
