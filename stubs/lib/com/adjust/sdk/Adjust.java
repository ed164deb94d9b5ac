package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's entry point (attribution back end, not rebuilt here): keeps the
 * config and the resumed state; nothing is sent.
 */
public class Adjust {

    private static AdjustConfig config;
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
