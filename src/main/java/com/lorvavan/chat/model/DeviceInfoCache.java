/*
 * Builds a one-time snapshot of device, locale, carrier, network, screen and, when permission
 * allows, last-known location data, and caches it in a lazily created singleton. Every getter goes
 * through synchronized getCachedInfo, which builds the snapshot from App.instance on first access.
 * clean drops the snapshot so the next read rebuilds it, and refresh rebuilds at once and returns
 * its string form. buildCachedInfo throws on the main looper, so the first read, any read after
 * clean, and refresh must all run off the UI thread. getAndroidId(true) retries the device id
 * lookup when the cached value is empty.
 */
package com.lorvavan.chat.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LocaleSetter;

import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import android.Manifest;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import app.prefs.ConfigPreferences;

public class DeviceInfoCache {

    private DeviceInfoCache() {
    }

    /**
     * Clearing under the instance lock pairs with the synchronized getCachedInfo; the rebuild on
     * the next read must also happen off the UI thread.
     */
    public synchronized void clean() {
        if (this.cachedInfo != null) {
            this.cachedInfo = null;
        }
    }

    /**
     * True for null or empty strings.
     */
    private boolean invalid(String info) {
        return TextUtils.isEmpty(info) || TextUtils.equals(info, "");
    }

    /**
     * Stores null as "" so fields passed through it hold empty strings rather than null.
     */
    private String checkNull(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }

    /**
     * Compares the calling thread's looper with the main one; a worker thread with no looper gets
     * null and counts as non-UI.
     */
    private boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static DeviceInfoCache instance;

    /**
     * Lazily creates the single instance; the null check is repeated inside the class lock so that
     * racing threads create only one.
     */
    public static DeviceInfoCache get() {
        if (instance == null) {
            synchronized (DeviceInfoCache.class) {
                if (instance == null) {
                    instance = new DeviceInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with clean and getCachedInfo; it throws the builder's RuntimeException when
     * called on the main thread.
     */
    public synchronized String refresh(){
        cachedInfo = buildCachedInfo(App.instance);
        return cachedInfo.toString();
    }

    /**
     * Called from the main thread with nothing cached, this passes the builder's RuntimeException
     * straight to the caller of whichever getter triggered it.
     */
    private synchronized CachedInfo getCachedInfo() {
        if (cachedInfo == null) {
            cachedInfo = buildCachedInfo(App.instance);
        }
        return cachedInfo;
    }

    /**
     * Refuses to run on the main looper. String fields from lookups pass through checkNull, while
     * fingerprint, model, OS version, product and vendor are copied raw from Build.
     */
    private CachedInfo buildCachedInfo(Context context) {
        if (isUiThread()) {
            throw new RuntimeException("buildCachedInfo must be run on a non-ui thread");
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        CachedInfo cachedInfo = new CachedInfo();
        cachedInfo.setAndroidId(checkNull(DeviceUtils.getDeviceId(context)));
        cachedInfo.setConfigLanguage(checkNull(LocaleSetter.getInstance().getLocale().toString()));
        // Without a TelephonyManager the carrier stays null, while the network country is set to
        // "".
        if (telephonyManager != null) {
            cachedInfo.setNetCarrier(checkNull(telephonyManager.getNetworkOperatorName()));
            cachedInfo.setNetworkCountry(checkNull(telephonyManager.getNetworkCountryIso()));
        } else {
            cachedInfo.setNetworkCountry("");
        }
        // -1 means there is no connectivity service or no active network; otherwise the value is
        // ConnectivityManager's type constant, for example TYPE_MOBILE is 0 and TYPE_WIFI is 1.
        int type = -1;
        Object connct = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connct != null && connct instanceof ConnectivityManager) {
            NetworkInfo info = ((ConnectivityManager) connct).getActiveNetworkInfo();
            if (info != null) {
                type = info.getType();
            }
        }
        cachedInfo.setNetworkType(type);
        cachedInfo.setDeviceCountry(checkNull(DeviceUtils.getCountryFromLocation()));
        cachedInfo.setFingerprint(Build.FINGERPRINT);
        // The IMEI field is always stored empty; no telephony identifier is read.
        cachedInfo.setImei("");
        cachedInfo.setLocalLanguage(checkNull(Locale.getDefault().getLanguage()));

        // Scans the interfaces for one named wlan0, ignoring case; the loop stops at the first
        // match whether or not it yields a hardware address, and any exception leaves mac as "".
        String mac = "";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (int i = 0; i < macBytes.length; i++) {
                        // Each byte becomes two uppercase hex digits and a colon; for example,
                        // bytes 0x0A and 0xFF give "0A:FF:", and the trailing colon is then
                        // removed to give "0A:FF".
                        res1.append(String.format("%02X:", macBytes[i]));
                    }
                    // Guards against an empty address array, where nothing was appended and mac
                    // stays "".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    mac = res1.toString();
                    break;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        cachedInfo.setMac(checkNull(mac));
        cachedInfo.setModel(Build.MODEL);
        cachedInfo.setOsVersion(Build.VERSION.RELEASE);
        cachedInfo.setProduct(Build.PRODUCT);
        cachedInfo.setSdkInt(Build.VERSION.SDK_INT);
        cachedInfo.setVendor(Build.MANUFACTURER);
        cachedInfo.setTimezoneId(checkNull(Calendar.getInstance().getTimeZone().getID()));
        // Raw offset from UTC in milliseconds, ignoring daylight saving; for example, UTC+8 gives
        // 28800000.
        cachedInfo.setTimezoneOffset(Calendar.getInstance().getTimeZone().getRawOffset());

        Pair<Double, Double> location = null;
        // Before API 23 there are no runtime permissions, so location is always tried. From API 23
        // both permissions must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Reached only when the permission check above passes; a null LocationManager skips
            // both provider lookups.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Double latitude = null;
            Double longitude = null;
            Location lastKnown = null;
            try {
                // The GPS provider is tried first; any exception is printed and leaves the
                // coordinates null.
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastKnown != null) {
                        latitude = lastKnown.getLatitude();
                        longitude = lastKnown.getLongitude();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // fall back to the network provider when GPS gave no location
            try {
                // The lastKnown == null test means a GPS fix is never replaced by a network one.
                if (lastKnown == null && locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    lastKnown = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (lastKnown != null) {
                        latitude = lastKnown.getLatitude();
                        longitude = lastKnown.getLongitude();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A Pair is made only when both coordinates were read.
            if (latitude != null && longitude != null) {
                location = new Pair<>(latitude, longitude);
            }
        }

        // Without a location, latitude and longitude keep their default 0.0.
        if (location != null) {
            cachedInfo.setLatitude(location.first);
            cachedInfo.setLongitude(location.second);
        }

        // Read from config preferences, defaulting to "" when no currency has been stored.
        cachedInfo.setGpCurrency(ConfigPreferences.getInstance().getString("gp_currency", ""));
        // Pixel sizes come from the context's current display metrics, so they reflect the
        // orientation at build time.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cachedInfo.setDensity(metrics.densityDpi);
        cachedInfo.setScreenHeight(metrics.heightPixels);
        cachedInfo.setScreenWidth(metrics.widthPixels);
        return cachedInfo;
    }


    /**
     * With retry true and an empty cached id, it looks the id up again and writes the result back
     * into the snapshot, which may still be empty.
     */
    public String getAndroidId(boolean retry) {
        String val = getCachedInfo().getAndroidId();
        if (invalid(val) && retry) {
            val = checkNull(DeviceUtils.getDeviceId(App.instance));
            getCachedInfo().setAndroidId(val);
        }
        return val;
    }

    public String getConfigLanguage() {
        return getCachedInfo().getConfigLanguage();
    }

    /**
     * Writes into the current snapshot, building it first if none exists, so this too needs a
     * non-UI thread then; a later clean or refresh replaces the value with LocaleSetter's locale.
     */
    public void setConfigLanguage(String locale) {
        getCachedInfo().setConfigLanguage(locale);
    }

    public int getDensity() {
        return getCachedInfo().getDensity();
    }

    public String getDeviceCountry() {
        return getCachedInfo().getDeviceCountry();
    }

    public String getFingerprint() {
        return getCachedInfo().getFingerprint();
    }

    public String getGpCurrency() {
        return getCachedInfo().getGpCurrency();
    }

    public String getImei() {
        return getCachedInfo().getImei();
    }

    /**
     * 0.0 when no location was available at build time.
     */
    public double getLatitude() {
        return getCachedInfo().getLatitude();
    }

    public String getLocalLanguage() {
        return getCachedInfo().getLocalLanguage();
    }

    public double getLongitude() {
        return getCachedInfo().getLongitude();
    }

    public String getMac() {
        return getCachedInfo().getMac();
    }

    public String getModel() {
        return getCachedInfo().getModel();
    }

    public String getNetCarrier() {
        return getCachedInfo().getNetCarrier();
    }

    public String getNetworkCountry() {
        return getCachedInfo().getNetworkCountry();

    }

    public int getNetworkType() {
        return getCachedInfo().getNetworkType();
    }

    public String getOsVersion() {
        return getCachedInfo().getOsVersion();
    }

    public String getProduct() {
        return getCachedInfo().getProduct();
    }

    public int getScreenHeight() {
        return getCachedInfo().getScreenHeight();
    }

    public int getScreenWidth() {
        return getCachedInfo().getScreenWidth();
    }

    public int getSdkInt() {
        return getCachedInfo().getSdkInt();
    }

    public String getTimezoneId() {
        return getCachedInfo().getTimezoneId();
    }

    /**
     * Milliseconds from UTC, excluding daylight saving.
     */
    public int getTimezoneOffset() {
        return getCachedInfo().getTimezoneOffset();
    }

    public String getVendor() {
        return getCachedInfo().getVendor();
    }

    /**
     * Guarded by the instance lock through clean, refresh and getCachedInfo; null before the first
     * read and after clean.
     */
    private CachedInfo cachedInfo;

    /**
     * Mutable holder created only by the enclosing build step, through its private constructor;
     * numeric fields default to 0 when the build leaves them unset.
     */
    public class CachedInfo {
        private String androidId;
        private String configLanguage;
        private int density;
        private String deviceCountry;
        private String fingerprint;
        private String gpCurrency;
        private String imei;
        private String localLanguage;
        private String mac;
        private String model;
        private String netCarrier;
        private String networkCountry;
        private int networkType;
        private String osVersion;
        private String product;
        private int screenHeight;
        private int screenWidth;
        private int sdkInt;
        private String timezoneId;
        private int timezoneOffset;
        private String vendor;
        private double latitude;
        private double longitude;

        private CachedInfo() {
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getConfigLanguage() {
            return configLanguage;
        }

        public void setConfigLanguage(String configLanguage) {
            this.configLanguage = configLanguage;
        }

        public int getDensity() {
            return density;
        }

        public void setDensity(int density) {
            this.density = density;
        }

        public String getDeviceCountry() {
            return deviceCountry;
        }

        public void setDeviceCountry(String deviceCountry) {
            this.deviceCountry = deviceCountry;
        }

        public String getFingerprint() {
            return fingerprint;
        }

        public void setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        public String getGpCurrency() {
            return gpCurrency;
        }

        public void setGpCurrency(String gpCurrency) {
            this.gpCurrency = gpCurrency;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getLocalLanguage() {
            return localLanguage;
        }

        public void setLocalLanguage(String localLanguage) {
            this.localLanguage = localLanguage;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getNetCarrier() {
            return netCarrier;
        }

        public void setNetCarrier(String netCarrier) {
            this.netCarrier = netCarrier;
        }

        public String getNetworkCountry() {
            return networkCountry;
        }

        public void setNetworkCountry(String networkCountry) {
            this.networkCountry = networkCountry;
        }

        public int getNetworkType() {
            return networkType;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public int getSdkInt() {
            return sdkInt;
        }

        public void setSdkInt(int sdkInt) {
            this.sdkInt = sdkInt;
        }

        public String getTimezoneId() {
            return timezoneId;
        }

        public void setTimezoneId(String timezoneId) {
            this.timezoneId = timezoneId;
        }

        public int getTimezoneOffset() {
            return timezoneOffset;
        }

        public void setTimezoneOffset(int timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }
    }
}
