/*
 * Click handler that logs the event event_vip_chat_rejected_dialog_click_ok, tagged with the
 * source and target ids, and then dismisses the dialog.
 */
package com.lorvavan.chat.module.live;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsEvents;

public final class MatchLikeHandler implements View.OnClickListener {
    public final String sourceId;
    public final String targetId;
    public final AlertDialog dialog;

    public MatchLikeHandler(String sourceId, String targetId, AlertDialog dialog) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logTargetEvent("event_vip_chat_rejected_dialog_click_ok", this.sourceId, this.targetId);
        // Logging happens first, so the event is recorded even if the dismiss throws.
        this.dialog.dismiss();
    }
}
