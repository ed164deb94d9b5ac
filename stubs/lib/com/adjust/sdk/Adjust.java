package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's entry point (attribution back end, not rebuilt here): keeps the
 * config and the resumed state; nothing is sent. There is no install referrer here (the Play
 * install-referrer service answers "not available"), so on the first session Adjust's answer is
 * the one it gives any install without one: organic, under an adid made for this start of the app.
 */
public class Adjust {

    private static AdjustConfig config;
    private static boolean resumed;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        attribution = null;
    }

    public static void onResume() {
        resumed = true;
        if (attribution == null && config != null) {
            attribution = new AdjustAttribution();
            attribution.trackerName = "Organic";
            attribution.network = "Organic";
            attribution.adid = java.util.UUID.randomUUID().toString().replace("-", "");
            if (config.onAttributionChangedListener != null) {
                config.onAttributionChangedListener.onAttributionChanged(attribution);
            }
        }
    }

    public static void onPause() {
        resumed = false;
    }
}
