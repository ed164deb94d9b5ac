package app.analytics2;

import android.content.Context;

/**
 * The AppsFlyer tracker App creates once at start-up.
 */
public final class AppsFlyerTracker {

    public static volatile AppsFlyerTracker instance;

    public final Context context;

    public AppsFlyerTracker(Context context) {
        this.context = context;
    }
}
