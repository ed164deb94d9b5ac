/*
 * Debug logging helper that builds tags as "TRuntime." plus msg and formats the message only when
 * that tag is loggable at DEBUG.
 */
package app.tlog;

import android.os.Build;
import android.util.Log;

public final class TLog {
    public static void logIfDebug(String msg, String format, Object obj) {
        String tag = getTag(msg);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, obj));
        }
    }

    public static String getTag(String msg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String tag = "TRuntime.".concat(msg);
            // Before API 26 tags are capped at 23 characters, so a 20-character msg gives a
            // 29-character tag cut to its first 23.
            if (tag.length() > 23) {
                return tag.substring(0, 23);
            }
            return tag;
        }

        return "TRuntime.".concat(msg);
    }
}
