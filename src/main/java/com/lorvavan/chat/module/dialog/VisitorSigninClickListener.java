/*
 * Sign-in button handler for the visitor tip: starts login with source "visitor_paid_signin" and
 * then dismisses the tip dialog.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvavan.chat.module.login.LoginActivity;

public final class VisitorSigninClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public VisitorSigninClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Login uses the context stored at construction rather than the clicked view's, and starts
        // before the dialog is dismissed.
        LoginActivity.startLogin(context, "visitor_paid_signin", true);
        dialog.dismiss();
    }
}
