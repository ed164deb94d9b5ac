/*
 * Fetches the Google Play advertising ID by calling AdvertisingIdClient.getAdvertisingIdInfo and
 * then getId through reflection. It returns null when the info object is null or when any step
 * throws.
 */
package app.analytics2;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Method;

public final class AdvertisingIdProvider {

    public static String getAdvertisingId(Context context) {
        String advertisingId = null;
        try {
            Class<?> clazz = AdvertisingIdClient.class;
            Method m = clazz.getMethod("getAdvertisingIdInfo", Context.class);
            // The lookup method is static, so invoke gets a null receiver. getId is then looked up
            // on the runtime class of the returned info object.
            Object adInfo = m.invoke(null, context);
            if (adInfo != null) {
                clazz = adInfo.getClass();
                m = clazz.getMethod("getId");
                advertisingId = (String) m.invoke(adInfo);
            }
        } catch (Exception ignored) {
        }
        return advertisingId;
    }
}
