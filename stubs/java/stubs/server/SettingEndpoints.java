/*
 * Stands for the app's back end for the settings calls: app_rating (the stars and the feedback
 * text of the rating dialog) and main_info's ratingInfo (when the app asks for a rating). Each
 * signed-in account's ratings are kept in the order sent.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingEndpoints {

    private final StandInServer server;
    /** account jid -> the ratings it sent */
    private final Map<String, List<VCProto.RatingRequest>> ratings = new ConcurrentHashMap<>();

    SettingEndpoints(StandInServer server) {
        this.server = server;
    }

    /** a signed-in account's rating of one to five stars is kept (status 1); anything else is refused */
    VCProto.RatingResponse rating(VCProto.RatingRequest request) {
        VCProto.RatingResponse response = new VCProto.RatingResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.rating < 1 || request.rating > 5) {
            response.status = 0;
            return response;
        }
        ratings.computeIfAbsent(account.jid, jid -> new CopyOnWriteArrayList<>()).add(request);
        response.status = 1;
        return response;
    }

    /** main_info's ratingInfo: the left swipes on the match cards after which an account asks for a rating */
    public int ratingAfterSwipes = 5;

    /** an account that has sent no rating is asked for one after ratingAfterSwipes; one that has, not again (0) */
    VCProto.RatingInfo ratingInfo(StandInServer.Account account) {
        VCProto.RatingInfo info = new VCProto.RatingInfo();
        info.swipeLeftCount = ratings(account.jid).isEmpty() ? ratingAfterSwipes : 0;
        return info;
    }

    /** the ratings the account with this jid sent, oldest first */
    public List<VCProto.RatingRequest> ratings(String jid) {
        return ratings.getOrDefault(jid, List.of());
    }
}
