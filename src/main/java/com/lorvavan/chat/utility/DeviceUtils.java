/*
 * Static helpers for device and environment facts: network state, locale-bound contexts,
 * dp-to-pixel conversion, screen size, device identifiers, a best-effort country code, UTC
 * timestamps, and MD5 fingerprints of the installed APK and its signing certificate. Several
 * helpers read the application through App.instance, so it must be set before they are called.
 * Both MD5 results are kept in static fields after they are computed. getRandomIdBucket builds on
 * getDeviceId, which in turn builds on getAndroidId.
 */
package com.lorvavan.chat.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.lorvavan.chat.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {
    /**
     * Cache for getSignatureMd5. The empty initial value means it has not been computed yet, and a
     * stored null also counts as not computed.
     */
    public static String signatureMd5 = "";
    /**
     * Cache for getApkMd5. An empty or null value makes the next call hash the APK again.
     */
    public static String apkMd5 = "";

    static {
        Pattern.compile("(?<=packageName\\=)[^\\&]*");
    }

    /**
     * Reports whether the active network is connected or connecting. A null context, a missing
     * service, no active network or any exception all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connManager) {
                return false;
            }
            NetworkInfo info = connManager.getActiveNetworkInfo();
            return null != info && info.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * On API 24 and above, returns a new context whose configuration holds only the first default
     * locale. Older versions get the same context back unchanged. Callers must use the returned
     * context for the locale to apply.
     */
    public static Context withDefaultLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LocaleList.getDefault().get(0);
            Configuration config = context.getResources().getConfiguration();
            config.setLocales(new LocaleList(locale));
            return context.createConfigurationContext(config);
        } else {
            return context;
        }
    }

    /**
     * Converts a dip value to pixels.
     */
    public static float applyPixelDimension(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The display metrics scale the value, so 10 dp at density 2.0 gives 20.0 pixels, kept as
        // a float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * dip 尺寸转view的像素尺寸（方便测量view）
     */
    public static int dpToPx(final float dip) {
        // Uses the application context from App.instance, so the density is the app-wide one.
        return dpToPxFor(App.instance, dip);
    }

    /**
     * dip 尺寸转view的像素尺寸（方便测量view）
     */
    public static int dpToPxFor(final Context context, final float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 1 dp at density 2.625 gives 3.125, which becomes 3, and 2 dp gives 5.75, which becomes
        // 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dip) {
        return dpToPxFor(context, dip);
    }

    /**
     * Pixel values come from the App.instance display metrics, which change when the orientation
     * changes.
     */
    public static int getScreenWidth() {
        return App.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.instance.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Tries three sources in order until one gives a non-empty value: Settings.Secure ANDROID_ID,
     * the same key in Settings.System, and then the Build SERIAL field read by reflection. Each
     * lookup swallows its exceptions, so the result can still be null or empty.
     */
    public static String getAndroidId(Context context) {
        String id = null;
        try {
            id = android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(id)) {
            try {
                id = android.provider.Settings.System.getString(
                        context.getContentResolver(),
                        android.provider.Settings.System.ANDROID_ID);
            } catch (Exception e) {
            }
        }
        if (id == null || (id != null && id.length() == 0)) {
            try {
                Field serial = Build.class.getDeclaredField("SERIAL");
                serial.setAccessible(true);
                id = (String) serial.get(null);
            } catch (Exception e) {
            }
        }
        return id;
    }

    public static String getDeviceId(Context context) {
        String deviceId = getAndroidId(context);
        // Only null is replaced; an empty id is returned as it is. A new random UUID is made on
        // every such call, so the value is not stable from one call to the next.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static String getCountryCode() {
        // Country of the app's configured locale, which can be an empty string.
        return App.instance.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Resolves a country code from sources in falling order of preference: reverse-geocoding the
     * newest last-known location, the mobile network's country, the SIM's country, and finally the
     * default locale's country. The result can still be empty.
     */
    public static String getCountryFromLocation() {
        String country_code = null;

        Location location = null;
        LocationManager locationManager = (LocationManager) App.instance.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            List<String> providers = null;
            try {
                providers = locationManager.getProviders(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (providers != null) {
                final int providersCount = providers.size();
                // Keeps the location with the latest fix time across all enabled providers. A
                // provider that throws or has no fix is skipped.
                for (int i = 0; i < providersCount; i++) {
                    String provider = providers.get(i);
                    Location location2 = null;
                    try {
                        location2 = locationManager.getLastKnownLocation(provider);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (location2 != null && (location == null || location2.getTime() > location.getTime())) {
                        location = location2;
                    }
                }
            }
        }
        try {
            if (location != null && Geocoder.isPresent()) {
                //Location found, extract country from GPS coords
                Geocoder geoCoder = new Geocoder(App.instance.getApplicationContext(), Locale.ENGLISH);
                // At most one address is requested. If several came back, the last non-null one
                // would decide the code.
                List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null) {
                    for (int i = 0; i < addresses.size(); i++) {
                        Address address = addresses.get(i);
                        if (address != null) {
                            country_code = address.getCountryCode();
                            // Any code that contains a digit is discarded, so the later fallbacks
                            // run.
                            boolean isNumeric = country_code != null && Pattern.compile(".*\\d+.*").matcher(country_code).matches();
                            if (isNumeric) {
                                // Invalid country code
                                country_code = null;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(country_code)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) App.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The network country is skipped on CDMA phones. Whenever nothing has been found
                // yet, the SIM country is tried next. Both ISO values are upper-cased, so "us"
                // becomes "US".
                if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    country_code = telephonyManager.getNetworkCountryIso();
                    if (!TextUtils.isEmpty(country_code)) {
                        country_code = country_code.toUpperCase(Locale.US);
                    }
                }
                if (TextUtils.isEmpty(country_code)) {
                    country_code = telephonyManager.getSimCountryIso();
                    if (!TextUtils.isEmpty(country_code)) {
                        country_code = country_code.toUpperCase(Locale.US);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(country_code)) {
                country_code = Locale.getDefault().getCountry();
            }
        }

        return country_code;
    }

    /**
     * Formats epoch milliseconds in UTC using a fixed US-locale pattern, so 0 gives "1970-01-01
     * 00:00:00". GMT is used only if setting UTC throws.
     */
    public static String formatUtcTime(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        } catch (Exception ex) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * Returns the cached digest when one is present. Otherwise it streams the APK at sourceDir
     * through MD5 in 8 KB chunks and returns 32 lower-case hex characters. Any failure yields
     * null, which is also cached, so the next call tries again.
     */
    public static String getApkMd5(PackageInfo packageInfo) {
        if (!TextUtils.isEmpty(apkMd5)) {
            return apkMd5;
        }

        File apkPath = new File(packageInfo.applicationInfo.sourceDir);
        MessageDigest messagedigest = null;
        String md5 = null;

        try {
            messagedigest = MessageDigest.getInstance("MD5");
            InputStream inputStream = new FileInputStream(apkPath);
            try {
                byte[] buffer = new byte[8192];
                int len = 0;
                // Reading stops when read returns 0 or -1.
                while ((len = inputStream.read(buffer)) > 0) {
                    messagedigest.update(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the file even when reading or hashing throws.
                inputStream.close();
            }
            md5 = bytesToHex(messagedigest.digest());
        } catch (Throwable e) {
        }

        apkMd5 = md5;
        return md5;
    }

    /**
     * Hashes only the first certificate returned for GET_SIGNATURES and caches the hex result. If
     * there are no signatures or the lookup throws, the cache is left unchanged and returned, so a
     * first call then gives an empty string.
     */
    public static String getSignatureMd5(App app) {
        if (!TextUtils.isEmpty(signatureMd5)) {
            return signatureMd5;
        }

        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                byte[] signature_bytes = packageInfo.signatures[0].toByteArray();
                MessageDigest msgdigest = null;
                String md5 = null;
                try {
                    msgdigest = MessageDigest.getInstance("MD5");
                    msgdigest.update(signature_bytes);
                    md5 = bytesToHex(msgdigest.digest());
                } catch (Throwable e) {
                }
                signatureMd5 = md5;
            }
        } catch (Exception e) {
        }

        return signatureMd5;
    }

    /**
     * Maps the device to a bucket from 0 to 99 using the id's string hash. getDeviceId never
     * returns null, so the settings-stored random id is read or created only when the id is empty.
     * For example, the id "ab" hashes to 3105 and lands in bucket 5.
     */
    public static int getRandomIdBucket(Context context) {
        String device_id = DeviceUtils.getDeviceId(context);
        if (TextUtils.isEmpty(device_id)) {
            device_id = android.provider.Settings.System.getString(context.getContentResolver(), "com.parau.pro.videochat.random_id");
            if (TextUtils.isEmpty(device_id)) {
                SecureRandom random = new SecureRandom();
                // 130 random bits printed in base 32 give an id of up to 26 characters.
                device_id = new BigInteger(130, random).toString(32);
                android.provider.Settings.System.putString(context.getContentResolver(), "com.parau.pro.videochat.random_id", device_id);
            }
        }
        return Math.abs(device_id.hashCode()) % 100;
    }


    public static boolean isRtlLayout() {
        // Decides the direction from the locale held by LocaleSetter, not from the system default.
        return TextUtils.getLayoutDirectionFromLocale(LocaleSetter.getInstance().getLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Lower-case hex, two digits per byte.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension, so the byte -1 prints as "ff" and not as
            // "ffffffff".
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
