package net.garrimex.common;

/**
 * The current support user, filled by GarriMexSupport.updateUserInfo.
 */
public class UserProfile {
    public static String USER_ID = "";

    public static String USER_NAME = "";
}
