/*
 * Sends usage events to the tracking endpoint. Each public "when" method builds a small JSON
 * payload and wraps it with getCommonParameters, which adds app, device, language and user fields
 * plus a track type. The result is posted through the shared request client with no callback.
 * Sending is skipped entirely when there is no connected network, so events raised while offline
 * are dropped, not queued. The last form click time is kept in static state for other code to
 * read.
 */
package net.garrimex.ui.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.DeviceUuidFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class StatisticHelper {

    public static final int FORM_ACTION_DISPLAYED = 1;

    public static final int FORM_ACTION_CLICKED = 2;

    public static final int FORM_ACTION_SUBMITTED = 3;

    private static final int TRACK_TYPE_DETAIL_FAQ_OR_ARTICLE = 2;

    private static final int TRACK_TYPE_BOT_SIMILAR_ANSWER = 3;

    private static final int TRACK_TYPE_FORM_ACTION = 4;

    private static final int TRACK_TYPE_BOT_VISIBLE = 5;

    private static final int TRACK_TYPE_BOT_FAQ = 6;

    private static final int TRACK_TYPE_BOT_HISTORY = 11;

    private static final int TRACK_TYPE_SHOW_OPERATION = 21;

    private static final int TRACK_TYPE_SHOW_FAQ = 22;

    private static final int TRACK_TYPE_SEND_CLICK = 31;

    /**
     * Holds the createTime of the most recent form click; it stays 0 until one is reported.
     */
    private static Long clickedFormTimeStamp = 0L;

    /**
     * Fire-and-forget: the null callback means the server response is ignored.
     */
    private static <T> void post(String url, JSONObject map) {
        if (isNetworkUnavailable()) {
            return;
        }
        GarriMexRequest.getInstance().requestPostByJson(url, map, null);
    }

    private static <T> void get(String url, JSONObject map) {
        if (isNetworkUnavailable()) {
            return;
        }
        GarriMexRequest.getInstance().requestGetByAsync(url, map, null);
    }

    /**
     * Every tracked event carries these shared fields; the event's own data goes under
     * "extendData".
     */
    private static JSONObject getCommonParameters(int trackType, JSONObject... params) {
        JSONObject map = new JSONObject();
        map.put("appId", Const.APP_ID);
        // This puts the integer 2, not the string "2".
        map.put("platform", Integer.parseInt("2"));
        map.put("language", Const.TARGET_LAN);
        map.put("deviceId", DeviceUuidFactory.id(GarriMexContext.getInstance().getContext()));
        map.put("gameVersion", AppInfoUtil.getAppVersion(GarriMexContext.getInstance().getContext()));
        map.put("countryCode", "");
        map.put("deviceModel", Build.MODEL);
        map.put("sdkVersion", "2.2.4");
        map.put("osVersion", Build.VERSION.RELEASE);

        map.put("userId", UserProfile.USER_ID);
        map.put("trackType", trackType);
        // Only the first extra object is used; any further ones passed are ignored.
        if (params != null && params.length > 0) {
            map.put("extendData", params[0]);
        }
        return map;
    }

    /**
     * A click also records its time for getClickedFormTimeStamp before the event is sent, so the
     * stored value updates even when the post is skipped offline.
     */
    public static void whenFormEventHappened(long createTime, int formAction) {
        if (FORM_ACTION_CLICKED == formAction) {
            clickedFormTimeStamp = createTime;
        }
        JSONObject map = new JSONObject();
        map.put("type", formAction);
        map.put("createTime", createTime);
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_FORM_ACTION, map));
    }

    public static void whenSendButtonClicked() {
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_SEND_CLICK));
    }

    public static void whenAllFAQSectionsVisible(boolean isCollapse) {
        JSONObject map = new JSONObject();
        // A collapsed FAQ list is reported as source 4, an expanded one as 0.
        map.put("source", isCollapse ? 4 : 0);
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_SHOW_FAQ, map));
    }

    /**
     * Goes to a separate counting endpoint with only these three fields and none of the common
     * parameters; type2 is "5" for helpful and "6" for unhelpful.
     */
    public static void postHelpfulStatus(String articleId, boolean isHelpful) {
        JSONObject map = new JSONObject();
        map.put("id", articleId);
        map.put("type1", "4");
        map.put("type2", isHelpful ? "5" : "6");
        post(API.LOG_COUNT_URL, map);
    }

    public static void markFAQListViewed(String... faqIds) {
    }

    public static void whenBotVisible() {
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_BOT_VISIBLE));
    }

    /**
     * Uploads the bot answer, and the user input as well when the answer was a similar match
     */
    public static void whenBotMessagePrepared(ElvaBotMsg botMessage) {
        JSONObject map = new JSONObject();
        map.put("message", JSON.parseObject(botMessage.getRawResponse()));
        map.put("tags", botMessage.getBotTagList());
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_BOT_HISTORY, map));
        if (botMessage.isSimilarMatched()) {
            JSONObject similarMap = new JSONObject();
            similarMap.put("message", JSON.parseObject(botMessage.getRawResponse()));
            similarMap.put("action", botMessage.getUserInput());
            post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_BOT_SIMILAR_ANSWER, similarMap));
        }
    }

    public static void whenOperationVisible() {
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_SHOW_OPERATION));
    }

    public static void whenOperationArticleVisible(String articleId) {
        JSONObject map = new JSONObject();
        map.put("type", "2");
        map.put("id", articleId);
        map.put("publishId", articleId);
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_DETAIL_FAQ_OR_ARTICLE, map));
    }

    public static void whenFAQDetailVisible(String publishId, String FAQId) {
        JSONObject map = new JSONObject();
        // because this is a FAQ
        map.put("type", "1");
        map.put("publishId", publishId);
        map.put("id", FAQId);
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_DETAIL_FAQ_OR_ARTICLE, map));
    }

    public static void whenBotFAQClicked(ElvaBotMsg botFAQElement) {
        String id = "";
        if (botFAQElement.isHasUrl()) {
            // The id is everything after "?id=", e.g. "faq?id=123" gives index 3 and substring
            // from 7, "123"; with no match or no URL it stays "".
            int index = TextUtils.indexOf(botFAQElement.getBotUrl().getUrlAddress(), "?id=");
            if (index != -1) {
                id = botFAQElement.getBotUrl().getUrlAddress().substring(index + 4);
            }
        }

        JSONObject map = new JSONObject();
        map.put("type", "8");
        map.put("contentId", id);
        map.put("publishId", botFAQElement.getFaqId());
        map.put("createTime", botFAQElement.getTimeStamp());
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_BOT_FAQ, map));
    }

    // -- contentId: current faq id
    // -- publishId: current history chat identifier
    public static void whenBotFAQGotNegativeFeedback(String time, String faqId, String chatHistoryIdentifier) {
        JSONObject map = new JSONObject();
        map.put("type", "9");
        map.put("contentId", faqId);
        map.put("publishId", chatHistoryIdentifier);
        map.put("createTime", time);
        post(API.TRACK_COLLECT, getCommonParameters(TRACK_TYPE_BOT_FAQ, map));
    }

    /**
     * Returns 0 until a form click has been reported.
     */
    public static Long getClickedFormTimeStamp() {
        return clickedFormTimeStamp;
    }

    /**
     * Counts the network as unavailable when there is no active network or it is not connected;
     * this needs the shared context to be set.
     */
    private static boolean isNetworkUnavailable() {
        ConnectivityManager connectivity = (ConnectivityManager) GarriMexContext.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }
        return (info == null || !info.isConnected());
    }

}
