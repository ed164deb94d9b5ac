/*
 * Handles the migration dialog's confirm click. It dismisses the dialog with state loss allowed,
 * so the click works even after the activity saved its state, then calls HomeActivity's static
 * confirm hook.
 */
package com.lorvavan.chat.module.home;

import android.view.View;

import app.dialog2.MigrateSuccessDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final MigrateSuccessDialog dialog;

    public DialogDismissClickListener(HomeActivity activity, MigrateSuccessDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        HomeActivity.onMigrateConfirmed();
    }
}
