/*
 * Handles the close button of the "I_like" notification-permission dialog: it logs a close event
 * with the "I_like" source tag, then dismisses the fragment it was built with.
 */
package com.lorvavan.chat.module.notify;

import android.view.View;

import app.analytics.AnalyticsEvents;

public final class LikeDialogCloseListener implements View.OnClickListener {

    public final LikeDialogFragment fragment;

    public LikeDialogCloseListener(LikeDialogFragment likeDialogFragment) {
        fragment = likeDialogFragment;
    }

    @Override
    public void onClick(View view) {
        String from = "I_like";
        AnalyticsEvents.logNotificationAuthorityDialogClose(from);
        fragment.dismiss();
    }
}
