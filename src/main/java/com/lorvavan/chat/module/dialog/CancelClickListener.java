/*
 * Closes the given dialog and then runs the supplied action, so the action executes after
 * dismissal. Both references are fixed at construction and must be non-null.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


public final class CancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Runnable action;

    public CancelClickListener(AlertDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.run();
    }

}
