package net.garrimex.utils;

import android.util.Log;

/**
 * Error log of the support screens.
 */
public final class TLog {

    public static void e(String msg) {
        Log.e("TLog", msg);
    }
}
