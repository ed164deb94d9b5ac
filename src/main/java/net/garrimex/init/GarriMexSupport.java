package net.garrimex.init;

import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.config.ApiConfig;
import net.garrimex.config.UserConfig;
import net.garrimex.config.enums.PushPlatform;

/**
 * Entry point the host app calls to feed the support chat its user, push token and welcome text.
 * The screen that hosts the chat fragments is part of the SDK core that is not in the tree, so
 * show() keeps the options for it and does not open a screen.
 */
public class GarriMexSupport {
    private static String sPushToken = "";
    private static PushPlatform sPushPlatform;
    private static UserConfig sUserConfig;
    private static ApiConfig sApiConfig;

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
