package provider;

import android.content.Context;

/**
 * The application context, handed over by App.onCreate before the service config is built.
 */
public final class AppContextProvider {

    public static Context context;

    private AppContextProvider() {
    }
}
