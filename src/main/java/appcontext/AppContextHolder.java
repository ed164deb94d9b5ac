package appcontext;

import android.content.Context;

/**
 * The application context, set once by App.onCreate in the main process.
 */
public final class AppContextHolder {

    public static Context context;

    public static boolean inTestMode;

    private AppContextHolder() {
    }
}
