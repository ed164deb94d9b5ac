/*
 * Sends warnings to Android's log, always under the tag given at construction.
 */
package app.log;

import android.util.Log;

/**
 * Logs under one tag.
 */
public final class Logger2 {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
