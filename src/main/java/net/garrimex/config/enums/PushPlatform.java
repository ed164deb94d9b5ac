package net.garrimex.config.enums;

/**
 * The push service that issued the token passed to GarriMexSupport.setPushTokenAndPlatform.
 */
public enum PushPlatform {
    FIREBASE
}
