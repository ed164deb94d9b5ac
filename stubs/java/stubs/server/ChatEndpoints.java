/*
 * Stands for the app's back end of the chat screen's calls, which can't be had: the prices of
 * writing to and calling the server's anchors (ProfileEndpoints answers them in account_info; other
 * users are free to write to), unlock_private (a paid
 * picture or video in a chat: the price the request names is taken from the account's coins; an
 * account without enough coins is refused; a message once unlocked stays unlocked for free), and
 * the server's gift catalogue the app gets in main_info (gifts for a chat or a call, priced in coins).
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ChatEndpoints {

    /** coins per message to an anchor */
    static final int ANCHOR_MESSAGE_PRICE = 10;
    /** coins per minute of a VIP call with an anchor */
    static final int ANCHOR_VIP_PRICE = 100;

    private final StandInServer server;
    /** account jid -> the message ids it unlocked */
    private final Map<String, Set<String>> unlocked = new ConcurrentHashMap<>();

    ChatEndpoints(StandInServer server) {
        this.server = server;
    }

    /** unlock_private: status 1 once the account paid for the message, 0 when it can't */
    VCProto.UnlockPrivateResponse unlock(VCProto.UnlockPrivateRequest request) {
        VCProto.UnlockPrivateResponse response = new VCProto.UnlockPrivateResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.msgId == null || request.msgId.isEmpty() || request.price < 0) {
            response.status = 0;
            return response;
        }
        Set<String> paid = unlocked.computeIfAbsent(account.jid, jid -> ConcurrentHashMap.newKeySet());
        synchronized (account) {
            if (!paid.contains(request.msgId)) {
                if (account.gems < request.price) {
                    response.status = 0;
                    return response;
                }
                account.gems -= request.price;
                paid.add(request.msgId);
            }
        }
        response.status = 1;
        return response;
    }

    /** the gift catalogue: one category of active gifts */
    VCProto.PropCategory[] propCategories() {
        String[][] gifts = {{"g_rose", "Rose", "10"}, {"g_heart", "Heart", "50"}, {"g_crown", "Crown", "200"}};
        VCProto.PropCategory category = new VCProto.PropCategory();
        category.categoryId = 1;
        category.categoryName = "Gifts";
        category.vpbProps = new VCProto.VPBProp[gifts.length];
        for (int i = 0; i < gifts.length; i++) {
            VCProto.VPBProp prop = new VCProto.VPBProp();
            prop.id = gifts[i][0];
            prop.title = gifts[i][1];
            prop.gemsPrice = Integer.parseInt(gifts[i][2]);
            prop.isActive = true;
            prop.priority = i;
            category.vpbProps[i] = prop;
        }
        return new VCProto.PropCategory[]{category};
    }
}
