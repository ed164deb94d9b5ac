/*
 * Handles notification taps. It unwraps the activity intent carried in EXTRA_REAL_INTENT and
 * starts it only if it resolves to an exported activity that needs no permission. It then logs an
 * analytics event chosen by EXTRA_NOTIFICATION_TYPE.
 */
package com.lorvavan.chat.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.analytics.AnalyticsEvents;

public class NotificationOnClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent realIntent = intent.getParcelableExtra("EXTRA_REAL_INTENT");
        if (realIntent != null) {
            realIntent.toUri(Intent.URI_INTENT_SCHEME);
            // URI grant flags and the selector are cleared before launch. The forwarded intent
            // then cannot pass on this app's URI permissions or be routed by a selector to another
            // component.
            realIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            realIntent.setSelector(null);
            if (isPubliclyLaunchable(context, realIntent)) {
                // NEW_TASK is needed because the activity is started from a receiver context, not
                // an activity.
                realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(realIntent);
            }
        }

        // Types 1 and 3 log different events. A missing extra reads as 0 and, like any other
        // value, logs nothing.
        int notificationType = intent.getIntExtra("EXTRA_NOTIFICATION_TYPE", 0);
        switch (notificationType) {
            case 1:
                AnalyticsEvents.logEventWithDefaults("event_upgrade_notification_do_upgrade");
                break;
            case 3:
                AnalyticsEvents.logEventWithDefaults("event_upgrade_gcm_notification_do_upgrade");
                break;
            default:
                break;
        }
    }

    private static boolean isPubliclyLaunchable(Context context, Intent intent) {
        // A null result means no activity handles the intent, and it is not launched.
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        return info != null && info.exported && info.permission == null;
    }

}
