/*
 * Stands for the app's back end of home's other pages, which can't be had: the same-city page
 * (same_city_region_list: the regions where the server has anchors, the device's country marked;
 * same_city_anchor_list: the anchors of one region, page by page) and the friend recommendations
 * (main_info's rule, recommend_friend_list: anchors not liked yet), the guide page a login hands out
 * and the web pages (/page/<name>, /activity/<id>: a plain page with its name and, for the guide, the ClientJs
 * buttons the guide reports through). The anchors are the server's own
 * (MatchEndpoints); a region is a country code, titled with its English name.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

final class HomeEndpoints {

    /** the server's setting: home offers the same-city page */
    final boolean sameCityEnabled = true;
    private final StandInServer server;
    private final MatchEndpoints match;

    HomeEndpoints(StandInServer server, MatchEndpoints match) {
        this.server = server;
        this.match = match;
    }

    /** the server's rule for friend recommendations: at most this many, this many seconds apart */
    static final int RECOMMEND_COUNT = 3;
    static final int RECOMMEND_INTERVAL_SECONDS = 10;
    static final int RECOMMEND_SIZE = 4;

    /** the server's setting: a login hands out the guide page (the app shows it until the guide reports a result) */
    final boolean guideEnabled = true;

    /** the login's guide url */
    String guideUrl() {
        return guideEnabled ? server.origin() + "/page/guide" : "";
    }

    /** GET /page/<name> and /activity/<id> (an activity's page): a plain page; the guide's buttons call the app's ClientJs bridge */
    void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9_-]", "");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(name).append("</title></head><body><h1>").append(name).append("</h1>");
        if (name.equals("guide")) {
            html.append("<button onclick=\"ClientJs.guideResult('continue')\">Continue</button>")
                    .append("<script>ClientJs.guideShow(1)</script>");
        }
        byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** main_info's recommendation rule */
    VCProto.MatchRule recommendRule() {
        VCProto.MatchRule rule = new VCProto.MatchRule();
        rule.count = RECOMMEND_COUNT;
        rule.intervalTime = RECOMMEND_INTERVAL_SECONDS;
        return rule;
    }

    /** recommend_friend_list: up to RECOMMEND_SIZE of the server's anchors the account does not like yet (status 0: none left) */
    VCProto.RecommendFriendListResponse recommendFriends(VCProto.RecommendFriendListRequest request) {
        VCProto.RecommendFriendListResponse response = new VCProto.RecommendFriendListResponse();
        StandInServer.Account account = server.authorised(request.userInfo);
        if (account == null) {
            response.status = 0;
            return response;
        }
        List<VCProto.AnchorInfo> picked = new ArrayList<>();
        for (VCProto.AnchorInfo anchor : match.anchorInfos()) {
            if (picked.size() < RECOMMEND_SIZE && !match.likes(account, anchor.jid)) {
                picked.add(anchor);
            }
        }
        response.status = picked.isEmpty() ? 0 : 1;
        response.anchorInfo = picked.toArray(new VCProto.AnchorInfo[0]);
        return response;
    }

    /** same_city_region_list: one region per country the server's anchors are in */
    VCProto.SameCityRegionListResponse regions(VCProto.SameCityRegionListRequest request) {
        VCProto.SameCityRegionListResponse response = new VCProto.SameCityRegionListResponse();
        if (server.authorised(request.userInfo) == null) {
            response.status = 0;
            return response;
        }
        TreeMap<String, Integer> counts = new TreeMap<>();
        for (VCProto.AnchorInfo anchor : match.anchorInfos()) {
            counts.merge(anchor.vcard.countryCode, 1, Integer::sum);
        }
        String country = request.deviceInfo == null ? null : request.deviceInfo.deviceCountry;
        List<VCProto.SameCityRegionInfo> regions = new ArrayList<>();
        counts.forEach((code, count) -> {
            VCProto.SameCityRegionInfo region = new VCProto.SameCityRegionInfo();
            region.regionId = code;
            region.title = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            region.detail = count + (count == 1 ? " person" : " people");
            region.isSelected = code.equalsIgnoreCase(country);
            regions.add(region);
        });
        response.status = 1;
        response.regions = regions.toArray(new VCProto.SameCityRegionInfo[0]);
        return response;
    }

    /** same_city_anchor_list: the region's anchors from pageIndex on (a new list from 0); nextPageIndex -1 at the end */
    VCProto.SameCityAnchorListResponse anchors(VCProto.SameCityAnchorListRequest request) {
        VCProto.SameCityAnchorListResponse response = new VCProto.SameCityAnchorListResponse();
        response.nextPageIndex = -1;
        if (server.authorised(request.userInfo) == null || request.regionId == null || request.pageSize <= 0) {
            return response;
        }
        List<VCProto.AnchorInfo> inRegion = new ArrayList<>();
        for (VCProto.AnchorInfo anchor : match.anchorInfos()) {
            if (request.regionId.equals(anchor.vcard.countryCode)) {
                inRegion.add(anchor);
            }
        }
        int from = Math.max(request.pageIndex, 0);
        int to = Math.min(from + request.pageSize, inRegion.size());
        response.anchorInfo = from < to ? inRegion.subList(from, to).toArray(new VCProto.AnchorInfo[0]) : new VCProto.AnchorInfo[0];
        response.nextPageIndex = to < inRegion.size() ? to : -1;
        response.pageKey = request.regionId;
        return response;
    }
}
