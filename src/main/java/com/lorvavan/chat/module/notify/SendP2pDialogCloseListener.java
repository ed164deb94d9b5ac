/*
 * Close button handler for MissCallTipDialogFragment: it logs a close event tagged "send_p2p", the
 * same tag the fragment logs on show, and dismisses the fragment.
 */
package com.lorvavan.chat.module.notify;

import android.view.View;

import app.analytics.AnalyticsEvents;

public final class SendP2pDialogCloseListener implements View.OnClickListener {

    public final MissCallTipDialogFragment fragment;

    public SendP2pDialogCloseListener(MissCallTipDialogFragment missCallTipDialogFragment) {
        fragment = missCallTipDialogFragment;
    }

    @Override
    public void onClick(View view) {
        String from = "send_p2p";
        AnalyticsEvents.logNotificationAuthorityDialogClose(from);
        fragment.dismiss();
    }
}
