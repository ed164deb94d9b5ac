package net.garrimex.init;

import android.content.Context;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.config.ApiConfig;
import net.garrimex.config.GarriMexContext;
import net.garrimex.config.UserConfig;
import net.garrimex.config.enums.PushPlatform;

/**
 * Entry point the host app calls to set up the support chat (init) and feed it its user, push
 * token and welcome text.
 * The screen that hosts the chat fragments is part of the SDK core that is not in the tree, so
 * show() keeps the options for it and does not open a screen.
 */
public class GarriMexSupport {
    private static String sPushToken = "";
    private static PushPlatform sPushPlatform;
    private static UserConfig sUserConfig;
    private static ApiConfig sApiConfig;

    /**
     * Sets the app's credentials and the server domain, and the context the support code uses.
     */
    public static void init(Context context, String appKey, String domain, String appId) {
        GarriMexContext.getInstance().setContext(context);
        Const.APP_KEY = appKey;
        Const.APP_ID = appId;
        API.HOST_URL = domain;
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
    }

    public static boolean isGarriMexShowing() {
        return Const.IS_SDK_SHOWING;
    }
}
