/*
 * Holds the SDK's global settings in static fields: version strings, app credentials, feature
 * toggles, display texts, limits, network-check values and event listeners. The non-final fields
 * are shared by every class that reads them.
 */
package net.garrimex.common;

import java.util.Locale;

import net.garrimex.ui.listener.OnGarriMexSessionCloseCallback;
import net.garrimex.ui.listener.OnGarriMexSessionOpenCallback;
import net.garrimex.ui.listener.OnMessageCountArrivedCallback;
import net.garrimex.ui.listener.OnNetworkCheckResultCallback;
import net.garrimex.ui.listener.OnSpecificFormSubmittedCallback;
import net.garrimex.utils.LocaleUtil;

public class Const {
    /**
     * SDK_VERSION and SDK_VERSION_DETAIL currently hold the same string.
     */
    public static final String SDK_VERSION = "2.2.4";

    public static final String SDK_PLATFORM = "2";

    public static final String SDK_VERSION_DETAIL = "2.2.4";

    public static String APP_ID = "";

    public static String APP_KEY = "";

    /**
     * This is computed once, from the default locale's language, when the class loads. A later
     * locale change is not reflected unless something reassigns it.
     */
    public static String TARGET_LAN = LocaleUtil.getFormatLanguage(Locale.getDefault().getLanguage()); // 国际化部分的目标语言

    public static String LOG_UPLOAD_PATH = "";

    public static String FAQ_FILE = "";

    public static String STORY_FILE = "";

    public static String OP_FILE = "";

    public static boolean TOGGLE_UPLOAD_VIDEO = false;

    public static boolean TOGGLE_CRM_TOKEN = false;

    public static boolean TOGGLE_OPEN_FAQ_NOTIFICATION = false;

    public static boolean TOGGLE_OPEN_UNREAD_MSG = false;

    public static boolean TOGGLE_UPLOAD_LOG = false;

    public static boolean TOGGLE_NET_CHECK = false;

    public static boolean TOGGLE_LOCALIZE_FAQ_VIA_INIT = false;

    public static boolean TOGGLE_SHOW_NICKNAME = false;

    public static boolean TOGGLE_SHOW_PORTRAIT = false;

    public static boolean TOGGLE_GET_LAST_CONVERSATION = false;

    /**
     * Only this toggle and the next two default to true, and every other TOGGLE_ starts false.
     */
    public static boolean TOGGLE_EVALUATE_BOT_FAQ = true;

    public static boolean TOGGLE_EVALUATE_DETAIL_FAQ = true;

    public static boolean TOGGLE_CHAT_TIMESTAMP = true;

    public static String APP_SHOW_NAME = "";

    public static String DASHBOARD_WELCOME_MSG = ""; // 仪表盘欢迎语句

    public static String CUSTOM_WELCOME_MSG = "";

    public static String CUSTOM_STORY_NODE = "";

    public static String PUSH_INFO = "";

    public static int LIMIT_CHECKING_UNREAD = 0;

    /**
     * 30 * 1024 * 1024 = 31457280, which is 30 MiB if the limit is counted in bytes.
     */
    public static int LIMIT_UPLOADING_VIDEO = 30 * 1024 * 1024;

    public static String NET_CHECK_HOST = "";

    public static String NET_TRACE_ROUTE = "";

    public static String NET_PING = "";

    /*
     * Listeners for specific SDK events
     */
    public static OnMessageCountArrivedCallback sMessageListener;
    /**
     * These listener fields, and sMessageListener above, stay null until assigned, so callers must
     * check them before invoking.
     */
    public static OnSpecificFormSubmittedCallback sSpecificFormSubmittedListener;
    public static OnNetworkCheckResultCallback sCheckResultListener;
    public static OnGarriMexSessionOpenCallback sSessionOpenListener;
    public static OnGarriMexSessionCloseCallback sSessionCloseListener;

    /*
     * 标识上一次是否进入SDK界面
     */
    public static boolean IS_SDK_SHOWING = false;

    /**
     * Static flags like this one are process-wide and shared by every screen that reads or sets
     * them.
     */
    public static boolean isNestedFragmentOnResume = false;

    public static boolean isRunAccelerationForChina = false;
}
