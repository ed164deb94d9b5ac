package net.garrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this install: a random UUID made on first use and kept in the app's preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "garrimex_device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private static String sUuid;

    public static synchronized String id(Context context) {
        if (sUuid == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            sUuid = prefs.getString(PREFS_DEVICE_ID, null);
            if (sUuid == null) {
                sUuid = UUID.randomUUID().toString();
                prefs.edit().putString(PREFS_DEVICE_ID, sUuid).apply();
            }
        }
        return sUuid;
    }
}
