/*
 * Handles the close button of the "send_message" notification-permission dialog: it logs a close
 * event tagged "send_message", matching the tag the fragment logs on show, and dismisses the
 * fragment.
 */
package com.lorvavan.chat.module.notify;

import android.view.View;

import app.analytics.AnalyticsEvents;

public final class SendMessageDialogCloseListener implements View.OnClickListener {

    public final SendMessageDialogFragment fragment;

    public SendMessageDialogCloseListener(SendMessageDialogFragment sendMessageDialogFragment) {
        fragment = sendMessageDialogFragment;
    }

    @Override
    public void onClick(View view) {
        String from = "send_message";
        AnalyticsEvents.logNotificationAuthorityDialogClose(from);
        fragment.dismiss();
    }
}
