// Stand-in for Firebase's FirebaseApp (Firebase's back ends are not here): the default app, holding
// the application context it was initialized with.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Reads no options and never returns null; Firebase returns null when the app's resources hold
     * no default options.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context appContext = context.getApplicationContext();
            defaultApp = new FirebaseApp(appContext != null ? appContext : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
