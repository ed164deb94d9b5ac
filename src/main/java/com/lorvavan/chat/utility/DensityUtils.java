/*
 * Aliases that forward to DeviceUtils. The no-context dp methods call dpToPx and the context ones
 * call dpToPxFor; country code and locale wrapping are forwarded too. Each returns exactly what
 * its target returns. getPackageInfo queries the package manager directly.
 */
package com.lorvavan.chat.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The dp helpers under the names callers use; the conversion itself is DeviceUtils.dpToPxFor.
 */
public class DensityUtils extends DeviceUtils {
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPxFor(context, dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPxFor(context, dp);
    }

    public static String getDefaultCountryCode() {
        return getCountryCode();
    }

    public static Context wrapContext(Context context) {
        return withDefaultLocale(context);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for no optional fields; throws NameNotFoundException when the package isn't
        // installed.
        return context.getPackageManager().getPackageInfo(packageName, 0);
    }
}
