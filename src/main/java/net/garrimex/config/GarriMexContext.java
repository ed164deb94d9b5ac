/*
 * Process-wide holder of one Context for the support code.
 */
package net.garrimex.config;

import android.content.Context;

/**
 * Holds the application context the support code works with.
 */
public class GarriMexContext {
    private static final GarriMexContext INSTANCE = new GarriMexContext();

    private Context context;

    public static GarriMexContext getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not held; null clears it.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
