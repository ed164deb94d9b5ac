/*
 * Dismisses the given dialog first and then runs the supplied action. Both are set once in the
 * constructor and are dereferenced without null checks.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


public final class ConfirmClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Runnable action;

    public ConfirmClickListener(AlertDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.run();
    }

}
