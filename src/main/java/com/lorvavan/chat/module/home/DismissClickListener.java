/*
 * Click handler that closes a MigrateSuccessDialog and then tells the HomeActivity the dialog has
 * closed.
 */
package com.lorvavan.chat.module.home;

import android.view.View;

import app.dialog2.MigrateSuccessDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final MigrateSuccessDialog dialog;

    public DismissClickListener (HomeActivity activity, MigrateSuccessDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the dismiss go through even after the activity has saved its
        // state, where a plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
        this.activity.onMigrateDialogClosed();
    }
}
