/*
 * Click listener that dismisses a dialog and ignores BadTokenException.
 */
package com.lorvavan.chat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Runnable onDismiss;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
        // onDismiss is always null here, so the check in onClick never runs anything and a click
        // only dismisses.
        this.onDismiss = null;
    }

    @Override
    public void onClick(View v) {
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
