/*
 * Click listener that dismisses a dialog, ignoring BadTokenException, and then runs the
 * HangupReportRunnable it was given, if any.
 */
package com.lorvavan.chat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lorvavan.chat.module.live.fragment.HangupReportRunnable;

public final class FragmentDismissAndRunListener implements View.OnClickListener {
    public final AlertDialog alert;
    public final Runnable onDismiss;

    public FragmentDismissAndRunListener(AlertDialog alert, HangupReportRunnable hangupReportRunnable) {
        this.alert = alert;
        this.onDismiss = hangupReportRunnable;
    }

    @Override
    public void onClick(View v) {
        try {
            alert.dismiss();
        } catch (WindowManager.BadTokenException w) {
            // ignored
        }
        // The action runs after the dismiss attempt, whether or not that attempt succeeded.
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
