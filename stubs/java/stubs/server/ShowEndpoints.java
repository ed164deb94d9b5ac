/*
 * Stands for the app's back end of the show page (four windows of anchors waiting for a call),
 * which can't be had: the show tab's switch (login, main_info), parau_in_wait_mod_v2 (the next
 * anchors waiting in wait mode, each with her public video to play in a window, and how many
 * seconds a window plays) and parau_show_remaining (action 1: the free rounds of windows the
 * account has left; action 2: one used up). The server gives no free rounds, so only a VIP account
 * sees the windows (the app's gate); the anchors are the server's own (MatchEndpoints).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ShowEndpoints {

    /** free rounds of windows an account starts with */
    static final int FREE_ROUNDS = 0;
    /** seconds one window plays before it is over */
    static final int WINDOW_SECONDS = 15;

    private final StandInServer server;
    private final MatchEndpoints match;
    /** account jid -> free rounds left */
    private final Map<String, Integer> remaining = new ConcurrentHashMap<>();
    /** account jid -> index of the anchor its next window starts at */
    private final Map<String, Integer> next = new ConcurrentHashMap<>();

    ShowEndpoints(StandInServer server, MatchEndpoints match) {
        this.server = server;
        this.match = match;
    }

    /** the show tab is on for every signed-in account */
    void mainInfo(VCProto.MainInfoResponse response) {
        if (response.commonConfig == null) {
            response.commonConfig = new VCProto.CommonConfig();
        }
        response.commonConfig.enableShowTab = true;
    }

    /** parau_in_wait_mod_v2: the next size anchors, each with her video */
    VCProto.VideoShowResponse anchors(VCProto.VideoShowRequest request) {
        VCProto.VideoShowResponse response = new VCProto.VideoShowResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        List<VCProto.AnchorInfo> anchors = match.anchorInfos();
        List<VCProto.MatchAnchorItem> page = new ArrayList<>();
        for (int i = 0; account != null && i < Math.min(request.size, anchors.size()); i++) {
            VCProto.AnchorInfo anchor = anchors.get(next.merge(account.jid, 1, Integer::sum) % anchors.size());
            VCProto.MatchAnchorItem item = new VCProto.MatchAnchorItem();
            item.jid = anchor.jid;
            item.vcard = anchor.vcard;
            item.videoChatPrice = anchor.videoChatPrice;
            item.liveId = anchor.jid + "/" + System.currentTimeMillis();
            item.qcVideoUrl = anchor.vcard.publicVideos.length == 0 ? "" : anchor.vcard.publicVideos[0].videoUrl;
            item.waitMode = true;
            page.add(item);
        }
        response.anchorInfo = page.toArray(new VCProto.MatchAnchorItem[0]);
        response.duration = WINDOW_SECONDS;
        return response;
    }

    /** parau_show_remaining: action 1 asks the rounds left, 2 uses one up */
    VCProto.ShowRemainingActionResponse remaining(VCProto.ShowRemainingActionRequest request) {
        VCProto.ShowRemainingActionResponse response = new VCProto.ShowRemainingActionResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || (request.action != 1 && request.action != 2)) {
            response.status = 0;
            return response;
        }
        int left = remaining.computeIfAbsent(account.jid, jid -> FREE_ROUNDS);
        if (request.action == 2 && left > 0) {
            left = remaining.merge(account.jid, -1, Integer::sum);
        }
        response.remaining = left;
        response.status = 1;
        return response;
    }
}
