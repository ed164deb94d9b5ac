/*
 * Click listener that closes an alert and then runs the InsufficientRechargeRunnable passed to its
 * constructor.
 */
package com.lorvavan.chat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lorvavan.chat.module.live.fragment.InsufficientRechargeRunnable;

public final class AlertDismissAndRunListener implements View.OnClickListener {
    public final AlertDialog alert;
    public final Runnable onDismiss;

    public AlertDismissAndRunListener(AlertDialog alert, InsufficientRechargeRunnable insufficientRechargeRunnable) {
        this.alert = alert;
        this.onDismiss = insufficientRechargeRunnable;
    }

    @Override
    public void onClick(View v) {
        // A BadTokenException from a dialog whose window is already gone is swallowed, so the
        // follow-up still runs; a null action is skipped.
        try {
            alert.dismiss();
        } catch (WindowManager.BadTokenException w) {
            // ignored
        }
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
