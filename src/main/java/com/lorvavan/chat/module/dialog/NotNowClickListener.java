/*
 * Handles the not-now button of PermissionDialog by logging the click and dismissing without
 * asking for any permission.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;

public final class NotNowClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public NotNowClickListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventWithDefaults("event_permission_not_now_click");
        dialog.dismiss();
    }
}
