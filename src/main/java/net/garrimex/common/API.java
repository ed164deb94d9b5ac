/*
 * Holds the support SDK's endpoint paths, host, CDN address, MQTT broker settings and message
 * topic names as static strings.
 */
package net.garrimex.common;

public class API {
    /**
     * These paths start with "/" and carry no host, while REQUEST_SCHEME and HOST_URL hold the
     * scheme and host separately. Because the fields are not final, they can be reassigned at
     * runtime, and readers see whatever value was stored last.
     */
    public static String CRM_TOKEN_URL = "/elva/api/crmtoken";

    public static String GET_LAST_CONVERSATION = "/elva/api/sdk/history";

    public static String UPLOAD_FILE_URL = "/elva/api/uploadapi/file";

    public static String UPLOAD_VIDEO_URL = "/elva/api/uploadapi/video";

    public static String INIT_URL = "/elva/api/initget";

    public static String UPDATE_FILE_NAME_URL = "/elva/api/form/getfaqfilenames";

    public static String FAQ_FEEDBACK_URL = "/elva/api/faqfeedback/like";

    public static String LOG_SIMILAR_URL = "/elva/api/sdktrack/similaranswerstats";

    public static String LOG_COUNT_URL = "/elva/api/point";

    public static String LOG_DAU_URL = "/elva/api/initset";

    public static String FETCH_NEW_MSG = "/elva/api/message/fetch";

    public static String LOG_ELVA_CHAT = "/elva/api/sdk/chatbot";

    public static String LOG_NETWORK_RESULT_SENT = "/elva/api/sdk/chatnetwork";

    public static String STATISTIC_SHOW_ELVA = "/elva/api/sdktrack/openbotstats";

    public static String STATISTIC_ELVA_PAGE_RELATED = "/elva/api/sdktrack/botdetail";

    public static String STATISTIC_ELVA_FORM_ACTION = "/elva/api/sdktrack/formstats";

    // 获取日志列表
    public static String LOG_LIST_URL = "/elva/api/sdktrack/list";

    // 获取日志详情
    public static String LOG_DETAIL_URL = "/elva/api/sdktrack/detail";

    // 上传日志
    public static String UPLOAD_URL = "/FileService/api/upload";

    // 异常日志
    public static String TRACK_EXCEPTION = "/elva/api/sdktrack/exceptiontrack";

    // 异常日志
    public static String TRACK_COLLECT = "/elva/api/sdktrack/collect";

    // 同步VIP信息
    public static String SYNC_VIP_INFO = "/elva/api/vipinfo";

    public static String FAQ_URL = "/elva/api/faqs";

    public static String FORM_URL = "/elva/api/faqs2";

    public static String OP_URL = "/elva/api/faqs1";

    // cdn
    public static String CDN_URL = "https://cdn.garrimex.net/Elva";

    public static String REQUEST_SCHEME = "https://";

    public static String HOST_URL = "garrimex.net";

    public static String CONFIG_FILE_URL = "";

    public static String M_FAQ_URL = "/sdk_faq/src/index.html";

    /**
     * The TOPIC_ names are final, so unlike the fields above they cannot change at runtime.
     */
    public static final String TOPIC_BOT_FAQ = "alice.faq.like";

    public static final String TOPIC_BOT_CHAT = "alice.message.chat";

    public static final String TOPIC_CONVERSATION_SEND = "chat.private";

    public static final String TOPIC_CONVERSATION_RECEIVE = "pushChat";

    public static final String TOPIC_CONVERSATION_FINISHED = "pushOverflagChat";

    public static final String TOPIC_CONVERSATION_EVALUATE = "alice.chat.evaluate";

    public static final String TOPIC_FAQ_NOTIFICATION = "pushSdkMessage";

    public static final String TOPIC_SUBMIT_FORM = "pushFormChat";

    public static final String TOPIC_WITHDRAW = "pushWithdraw";

    public static final String TOPIC_LOGIN = "login";

    public static final String TOPIC_LOGOUT = "logout";

    /**
     * Both broker fields hold a host name rather than a numeric address, and by default they point
     * to the same host.
     */
    public static String MQTT_IP = "wss142.garrimex.net";
    public static String MQTT_FAQ_IP = "wss142.garrimex.net";

    /**
     * Ports are kept as strings. 1883 is the standard unencrypted MQTT port, and both the chat and
     * FAQ brokers default to it.
     */
    public static String MQTT_PORT = "1883";
    public static String MQTT_FAQ_PORT = "1883";

    /**
     * This is reassignable like the other broker settings, unlike the final TOPIC_ names.
     */
    public static String MQTT_TOPIC = "topic";
}
