/*
 * Handles the allow button of PermissionDialog by logging the click and asking the system for
 * camera permission.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsEvents;
import androidx.core.app.ActivityCompat;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public CameraPermissionClickListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventWithDefaults("event_home_page_permission_click");
        // The dialog's context is cast to Activity, so a dialog built on a non-activity context
        // throws ClassCastException here; the result arrives with request code 0.
        ActivityCompat.requestPermissions((Activity) dialog.context, new String[]{"android.permission.CAMERA"}, 0);
    }
}
