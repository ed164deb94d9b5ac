package net.garrimex.init;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import net.garrimex.common.API;
import net.garrimex.common.ConfigValues;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.config.ApiConfig;
import net.garrimex.config.GarriMexContext;
import net.garrimex.config.UserConfig;
import net.garrimex.config.enums.PushPlatform;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.ui.GarriMexActivity;
import net.garrimex.utils.LocalizeHelper;

/**
 * Entry point the host app calls to set up the support chat (init) and feed it its user, push
 * token and welcome text.
 * The support server's host is the setting "support.server" (an http origin, default the stand-in
 * at http://127.0.0.1:8766; its CDN files under /Elva) and the MQTT broker "support.mqtt"
 * (host:port, default 127.0.0.1:1883), in place of the domain handed in. show() opens the support
 * screen (GarriMexActivity) on the conversation with a person.
 */
public class GarriMexSupport {
    private static String sPushToken = "";
    private static PushPlatform sPushPlatform;
    private static UserConfig sUserConfig;
    private static ApiConfig sApiConfig;

    /**
     * Sets the app's credentials and the server domain, and the context the support code uses;
     * then asks the server for its switches and the names of the FAQ, operate and bot files, and
     * fetches those files into the FAQ database and the bot.
     */
    public static void init(Context context, String appKey, String domain, String appId) {
        GarriMexContext.getInstance().setContext(context);
        Const.APP_KEY = appKey;
        Const.APP_ID = appId;
        API.HOST_URL = domain;
        String origin = System.getProperty("support.server", "http://127.0.0.1:8766");
        API.REQUEST_SCHEME = origin.substring(0, origin.indexOf("://") + 3);
        API.HOST_URL = origin.substring(API.REQUEST_SCHEME.length());
        API.CDN_URL = origin + "/Elva";
        String[] broker = System.getProperty("support.mqtt", "127.0.0.1:1883").split(":");
        API.MQTT_IP = API.MQTT_FAQ_IP = broker[0];
        API.MQTT_PORT = API.MQTT_FAQ_PORT = broker[1];
        final Context appContext = context.getApplicationContext();
        final JSONObject params = new JSONObject();
        params.put("appId", appId);
        params.put("language", Const.TARGET_LAN);
        GarriMexRequest.getInstance().requestPostByJson(API.INIT_URL, params, new ReqCallback<JSONObject>() {
            @Override
            public void onReqSuccess(JSONObject config) {
                Const.TOGGLE_LOCALIZE_FAQ_VIA_INIT = config.getBooleanValue("localizeFaqViaInit");
                Const.TOGGLE_GET_LAST_CONVERSATION = config.getBooleanValue("getLastConversation");
                GarriMexRequest.getInstance().requestPostByJson(API.UPDATE_FILE_NAME_URL, params, new ReqCallback<JSONObject>() {
                    @Override
                    public void onReqSuccess(JSONObject names) {
                        Const.FAQ_FILE = names.getString("faqFile");
                        Const.OP_FILE = names.getString("opFile");
                        Const.STORY_FILE = names.getString("storyFile");
                        LocalizeHelper.goFetchLocalizeData(appContext);
                    }
                });
            }
        });
    }

    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        sPushToken = token;
        sPushPlatform = platform;
    }

    public static void updateUserInfo(UserConfig userConfig) {
        sUserConfig = userConfig;
        UserProfile.USER_ID = userConfig.getUserId();
    }

    public static void show(ApiConfig apiConfig) {
        sApiConfig = apiConfig;
        Const.CUSTOM_WELCOME_MSG = apiConfig.getWelcomeMessage();
        Context context = GarriMexContext.getInstance().getContext();
        context.startActivity(new Intent(context, GarriMexActivity.class).putExtra("support_mode", ConfigValues.INTENT_HUMAN_SUPPORT)
                .putExtra("entrance_id", apiConfig.getEntranceId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isGarriMexShowing() {
        return Const.IS_SDK_SHOWING;
    }
}
