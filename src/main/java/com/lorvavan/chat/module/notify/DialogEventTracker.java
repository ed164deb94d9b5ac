package com.lorvavan.chat.module.notify;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import java.util.Map;

import app.analytics.AnalyticsEvents;

/**
 * Confirm of the notification permission dialogs: logs the click and opens the app's
 * notification settings, where the user can turn notifications on.
 */
public final class DialogEventTracker {

    public static void trackConfirm(Activity activity, String from) {
        Map<String, Object> params = AnalyticsEvents.createBaseParams();
        params.put("source", from);
        AnalyticsEvents.logEvent("event_notification_authority_dialog_confirm_click", params);
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
