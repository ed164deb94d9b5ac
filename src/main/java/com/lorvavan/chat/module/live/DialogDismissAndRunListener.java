/*
 * Click listener that dismisses a dialog, ignoring BadTokenException, and then runs the action
 * given at construction if that action is not null.
 */
package com.lorvavan.chat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissAndRunListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Runnable onDismiss;

    public DialogDismissAndRunListener(AlertDialog dialog, Runnable clearBadMsgAndTips) {
        this.dialog = dialog;
        this.onDismiss = clearBadMsgAndTips;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the action runs after the dialog is closed or after a failed
        // dismiss has been ignored.
        try {
            dialog.dismiss();
        } catch (WindowManager.BadTokenException w) {
            // ignored
        }
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
