package compat

import platform.PlatformSupport

/**
 * Adds suppressed exceptions directly, except on Android SDK levels below 19.
 */
open class SuppressHelper : PlatformSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // With no SDK level (null), the level counts as 19 or above, so Throwable.addSuppressed is
        // called directly.
        val prehistoricSdk = SdkInt.sdkInt?.let {
            it < 19
        } ?: false
        if (prehistoricSdk) {
            // Below SDK 19 the superclass handles suppression instead of Throwable.addSuppressed.
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkInt {
        // Android SDK level read via reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = kotlin.runCatching {
            val buildV = Class.forName("android.os.Build\$VERSION")
            val sdkInt = buildV.getField("SDK_INT").get(null)
            // A missing class or field, or a non-Int value, ends as null.
            return@runCatching sdkInt as? Int

        }.map {
            // Zero or negative levels become null.
            it?.takeIf { v -> v > 0 }
        }.getOrNull()
    }
}
