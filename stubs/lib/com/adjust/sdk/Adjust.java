package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's entry point (attribution back end, not rebuilt here): keeps the
 * config and the resumed state; nothing is sent. It asks the Play install-referrer service
 * (stubs.play.InstallReferrerPlayService, through the app's InstallReferrerService client) how the
 * app was installed; that service answers "not available", so on the first session Adjust's answer is
 * the one it gives any install without one: organic, under an adid made for this start of the app.
 * As the SDK hears it from its server, it reaches the listener on the main thread a moment (here a
 * second) after the first resume.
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
        if (attribution == null && config != null && installReferrer() == null) {
            attribution = new AdjustAttribution();
            attribution.trackerName = "Organic";
            attribution.network = "Organic";
            attribution.adid = java.util.UUID.randomUUID().toString().replace("-", "");
            OnAttributionChangedListener listener = config.onAttributionChangedListener;
            AdjustAttribution answer = attribution;
            if (listener != null) {
                new android.os.Handler(android.os.Looper.getMainLooper())
                        .postDelayed(() -> listener.onAttributionChanged(answer), 1000);
            }
        }
    }

    /** the Play Store's answer to how the app was installed, asked as the SDK asks it; null: not available */
    private static android.os.Bundle installReferrer() {
        try {
            return new app.referrer.InstallReferrerService.Stub.Proxy(stubs.play.InstallReferrerPlayService.current)
                    .getInstallReferrer(new android.os.Bundle());
        } catch (android.os.RemoteException e) {
            return null;
        }
    }

    public static void onPause() {
        resumed = false;
    }
}
