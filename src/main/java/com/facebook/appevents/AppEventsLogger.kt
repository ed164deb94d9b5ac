/*
 * Wraps an AppEventsLoggerImpl built per instance and forwards events to it, and supplies an
 * anonymous device id shared across the app. The id is read from shared preferences or created and
 * saved while holding a lock, then stored through AppEventsLoggerImpl.g. Later calls skip the lock
 * once AppEventsLoggerImpl.a() is non-null.
 */
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.k0
import d4.d_2
import java.util.UUID
import q4.CrashShieldHandler
import vj.g_2
import w3.AppEventsLoggerImpl

class AppEventsLogger(context: Context?) {
    /**
     * Built from the given context, which may be null, and a null second argument; every logging
     * call on this instance goes through it.
     */
    val logger: AppEventsLoggerImpl = AppEventsLoggerImpl(context, null)

    fun logSdkEvent(eventName: String, valueToSum: Double?, parameters: Bundle?) {
        val loggerImpl = logger
        // If CrashShieldHandler reports this logger as crashing, the event is dropped without
        // logging.
        if (CrashShieldHandler.isObjectCrashing(loggerImpl)) {
            return
        }
        try {
            // The implementation's e is called, with the flag true and d_2.c(), only when both
            // this check on eventName and k0.c() pass; otherwise nothing is logged.
            if (g_2.g(eventName, "fb_ak")) {
                val hashSet = FacebookSdk.a
                if (k0.c()) {
                    loggerImpl.e(eventName, valueToSum, parameters, true, d_2.c())
                }
            }
        } catch (th: Throwable) {
            // Throwables are passed to CrashShieldHandler with the logger and are not rethrown
            // here.
            CrashShieldHandler.handleThrowable(th, loggerImpl)
        }
    }

    fun logEvent(eventName: String?, parameters: Bundle?) {
        // Unlike logSdkEvent, there is no crash check or try block here, so anything thrown by d
        // reaches the caller.
        logger.d(eventName, parameters)
    }

    companion object {
        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger {
            return AppEventsLogger(context)
        }

        fun getAnonymousDeviceId(context: Context): String {
            if (AppEventsLoggerImpl.a() == null) {
                // The second null check inside the lock stops two threads from each creating and
                // saving a different id.
                synchronized(AppEventsLoggerImpl.c()) {
                    if (AppEventsLoggerImpl.a() == null) {
                        val storedId = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .getString("anonymousAppDeviceGUID", null)
                        if (!CrashShieldHandler.isObjectCrashing(AppEventsLoggerImpl::class.java)) {
                            try {
                                AppEventsLoggerImpl.g = storedId
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, AppEventsLoggerImpl::class.java)
                            }
                        }
                        // Reached when no id was saved before, so getString returned null; the new
                        // id is "XZ" followed by the 36-character UUID string.
                        if (AppEventsLoggerImpl.a() == null) {
                            val newId = "XZ" + UUID.randomUUID().toString()
                            if (!CrashShieldHandler.isObjectCrashing(AppEventsLoggerImpl::class.java)) {
                                try {
                                    AppEventsLoggerImpl.g = newId
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, AppEventsLoggerImpl::class.java)
                                }
                            }
                            // Saved with apply(), which writes asynchronously, so a later process
                            // start reads this id instead of making another.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("anonymousAppDeviceGUID", AppEventsLoggerImpl.a()).apply()
                        }
                    }
                }
            }
            // checkNotNull throws IllegalStateException if a() is still null here.
            return checkNotNull(AppEventsLoggerImpl.a())
        }
    }
}
