/*
 * Stands for the app's back end of the home discover page (the match cards), which can't be had:
 * parau_match_info (how many anchors there are to match), like_query_match_remaining (the free
 * swipes left), parau_match_qc_videos (pages of anchor cards) and like_change_relation (a like or
 * unlike; a first like on a card, isSlideValid 1, uses up a free swipe), like_like_list (the likes
 * lists: relationShip 1 the anchors the account liked, latest first; 3 who liked the account) and
 * like_user_anchor_relation (whether the account likes an anchor: relation 1, else 2). An anchor whose app
 * (stubs.xmpp.AnchorApps) is online likes back a like, with waitStatus 1 when she sits in wait mode. The anchors are the
 * server's own users, made here; no VIP, so the free swipes are all there are.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class MatchEndpoints {

    /** free swipes an account starts with */
    static final int FREE_SWIPES = 10;

    /** one of the server's anchors */
    private static final class Anchor {
        final VCProto.AnchorInfo info = new VCProto.AnchorInfo();
        final LocalDate birthday;
        final String language;

        Anchor(String jid, String name, int age, String countryCode, String language, int price) {
            birthday = LocalDate.now().minusYears(age).minusDays(jid.hashCode() & 0xff);
            this.language = language;
            VCProto.VCard vcard = new VCProto.VCard();
            vcard.nickName = name;
            vcard.dateOfBirth = birthday.toString();
            vcard.countryCode = countryCode;
            info.jid = jid;
            info.vcard = vcard;
            info.videoChatPrice = price;
        }

        int age() {
            return Period.between(birthday, LocalDate.now()).getYears();
        }
    }

    /** what one account did on the discover page */
    private static final class Swiper {
        int remaining = FREE_SWIPES;
        /** index in the anchor list where the next page starts */
        int next;
        final Set<String> liked = new LinkedHashSet<>();
    }

    private final StandInServer server;
    private final List<Anchor> anchors = new ArrayList<>();
    private final Map<String, Anchor> anchorsByJid = new ConcurrentHashMap<>();
    private final Map<String, Swiper> swipers = new ConcurrentHashMap<>();

    MatchEndpoints(StandInServer server) {
        this.server = server;
        String[] names = {"Mira", "Lena", "Asha", "Noor", "Tali", "Rosa", "Ines", "Yara"};
        int[] ages = {21, 24, 19, 27, 33, 22, 29, 35};
        String[] countries = {"IN", "BR", "ES", "ID", "TR", "FR", "PH", "MX"};
        for (int i = 0; i < names.length; i++) {
            Anchor anchor = new Anchor("anchor_" + (20001 + i) + "@" + StandInServer.XMPP_DOMAIN, names[i], ages[i],
                    countries[i], StandInServer.LANGUAGES[i % StandInServer.LANGUAGES.length], 60);
            anchors.add(anchor);
            anchorsByJid.put(anchor.info.jid, anchor);
            stubs.xmpp.AnchorApps.register(anchor.info.jid);
        }
    }

    /** the server's anchors, in their order */
    List<VCProto.AnchorInfo> anchorInfos() {
        List<VCProto.AnchorInfo> infos = new ArrayList<>();
        for (Anchor anchor : anchors) {
            infos.add(anchor.info);
        }
        return infos;
    }

    private Swiper swiper(StandInServer.Account account) {
        return swipers.computeIfAbsent(account.jid, jid -> new Swiper());
    }

    /** the anchor with this jid; null for none */
    VCProto.AnchorInfo anchor(String jid) {
        Anchor anchor = jid == null ? null : anchorsByJid.get(jid);
        return anchor == null ? null : anchor.info;
    }

    /** parau_match_info: the anchors this account has not liked yet */
    VCProto.MatchInfoResponse matchInfo(VCProto.MatchInfoRequest request) {
        VCProto.MatchInfoResponse response = new VCProto.MatchInfoResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account != null) {
            Swiper swiper = swiper(account);
            synchronized (swiper) {
                response.matchingNumber = anchors.size() - swiper.liked.size();
            }
        }
        return response;
    }

    /** like_query_match_remaining */
    VCProto.QueryMatchRemainingResponse remaining(VCProto.QueryMatchRemainingRequest request) {
        VCProto.QueryMatchRemainingResponse response = new VCProto.QueryMatchRemainingResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        Swiper swiper = swiper(account);
        synchronized (swiper) {
            response.remaining = swiper.remaining;
        }
        response.status = 1;
        return response;
    }

    /**
     * parau_match_qc_videos: the next page of up to size anchors that fit the filter (age range,
     * languages, "all" for any) and are not liked yet, going on from where the last page ended; a
     * page ends where the list ends, and the page after that is empty.
     */
    VCProto.MatchAnchorListResponse anchors(VCProto.MatchAnchorListRequest request) {
        VCProto.MatchAnchorListResponse response = new VCProto.MatchAnchorListResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.size <= 0) {
            response.status = 0;
            return response;
        }
        VCProto.FilterInfo filter = request.filterInfo;
        List<String> languages = filter == null || filter.language == null ? List.of() : Arrays.asList(filter.language);
        boolean anyLanguage = languages.isEmpty() || languages.contains("all");
        Swiper swiper = swiper(account);
        List<VCProto.MatchAnchorItem> page = new ArrayList<>();
        synchronized (swiper) {
            for (int index = swiper.next; index < anchors.size() && page.size() < request.size; index++) {
                Anchor anchor = anchors.get(index);
                int age = anchor.age();
                if (swiper.liked.contains(anchor.info.jid)
                        || filter != null && filter.endAge > 0 && (age < filter.startAge || age > filter.endAge)
                        || !anyLanguage && !languages.contains(anchor.language)) {
                    continue;
                }
                VCProto.MatchAnchorItem item = new VCProto.MatchAnchorItem();
                item.jid = anchor.info.jid;
                item.vcard = anchor.info.vcard;
                item.videoChatPrice = anchor.info.videoChatPrice;
                page.add(item);
                swiper.next = index + 1;
            }
            if (page.isEmpty()) {
                swiper.next = 0; // the list was used up: after this empty page it starts again
            }
        }
        response.status = 1;
        response.anchorInfo = page.toArray(new VCProto.MatchAnchorItem[0]);
        return response;
    }

    /**
     * like_like_list: relationShip 1 pages the anchors the account liked, latest like first, from
     * after startJid (empty: from the start); 3 (who liked the account) is empty, since the server's
     * anchors answer no likes and users can only like anchors.
     */
    VCProto.RelatedAnchorsResponse likeList(VCProto.RelatedAnchorsRequest request) {
        VCProto.RelatedAnchorsResponse response = new VCProto.RelatedAnchorsResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.anchorNumber <= 0 || (request.relationShip != 1 && request.relationShip != 3)) {
            response.status = -1;
            return response;
        }
        List<String> related = new ArrayList<>();
        if (request.relationShip == 1) {
            Swiper swiper = swiper(account);
            synchronized (swiper) {
                related.addAll(swiper.liked);
            }
            java.util.Collections.reverse(related);
        }
        int from = request.startJid == null || request.startJid.isEmpty() ? 0 : related.indexOf(request.startJid) + 1;
        int to = Math.min(from + request.anchorNumber, related.size());
        List<VCProto.AnchorInfo> page = new ArrayList<>();
        for (String jid : related.subList(from, Math.max(from, to))) {
            page.add(anchorsByJid.get(jid).info);
        }
        response.status = 1;
        response.anchorInfo = page.toArray(new VCProto.AnchorInfo[0]);
        response.restAnchorNumber = Math.max(related.size() - to, 0);
        return response;
    }

    /** whether the account likes the anchor */
    boolean likes(StandInServer.Account account, String anchorJid) {
        Swiper swiper = swiper(account);
        synchronized (swiper) {
            return swiper.liked.contains(anchorJid);
        }
    }

    /** like_user_anchor_relation: 1 when the account likes the anchor, else 2 (the app reads 0 and 1 as liked, 2 and 3 as not) */
    VCProto.QueryAnchorRelationShipResponse relation(VCProto.QueryAnchorRelationShipRequest request) {
        VCProto.QueryAnchorRelationShipResponse response = new VCProto.QueryAnchorRelationShipResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null || request.anchorJid == null || !anchorsByJid.containsKey(request.anchorJid)) {
            response.status = 0;
            return response;
        }
        Swiper swiper = swiper(account);
        synchronized (swiper) {
            response.relation = swiper.liked.contains(request.anchorJid) ? 1 : 2;
        }
        response.status = 1;
        return response;
    }

    /** like_change_relation: action 1 likes the anchor, 2 takes the like back */
    VCProto.ChangeAnchorRelationShipResponse changeRelation(VCProto.ChangeAnchorRelationShipRequest request) {
        VCProto.ChangeAnchorRelationShipResponse response = new VCProto.ChangeAnchorRelationShipResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        Anchor anchor = request.anchorJid == null ? null : anchorsByJid.get(request.anchorJid);
        if (account == null || anchor == null || (request.action != 1 && request.action != 2)) {
            response.status = 0;
            return response;
        }
        Swiper swiper = swiper(account);
        synchronized (swiper) {
            if (request.isSlideValid == 1) {
                if (swiper.remaining <= 0) {
                    response.status = 0;
                    response.canSwipe = false;
                    return response;
                }
                swiper.remaining--;
            }
            if (request.action == 1) {
                swiper.liked.remove(anchor.info.jid); // a like again moves the anchor to the latest
                swiper.liked.add(anchor.info.jid);
            } else {
                swiper.liked.remove(anchor.info.jid);
            }
            response.remaining = swiper.remaining;
            response.canSwipe = swiper.remaining > 0;
        }
        response.status = 1;
        response.anchorInfo = anchor.info;
        // an anchor whose app is online likes back, waitStatus 1 when she sits in wait mode (the user calls her at once); a busy or offline one doesn't answer
        boolean likesBack = request.action == 1 && stubs.xmpp.AnchorApps.statusOf(anchor.info.jid) == stubs.xmpp.AnchorApps.Status.ONLINE;
        response.anchorFeedback = likesBack ? 1 : 0;
        response.waitStatus = likesBack && stubs.xmpp.AnchorApps.inWaitMode(anchor.info.jid) ? 1 : 0;
        return response;
    }
}
