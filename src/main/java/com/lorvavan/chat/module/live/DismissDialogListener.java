/*
 * Click handler that dismisses the AlertDialog it was built with; a click arriving after the
 * hosting window has gone must not crash the app.
 */
package com.lorvavan.chat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (WindowManager.BadTokenException ex) {
            // ignored: the dialog's window is no longer valid
        }
    }
}
