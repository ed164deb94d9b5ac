/*
 * Shows a one-time tip dialog with two choices to users of role 3, where the left frame just
 * closes it and the right frame opens visitor sign-in.
 */
package com.lorvavan.chat.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.FrameTextBinding3;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.parau.pro.videochat.R;

public final class FirstRushTipDialog {

    public static void showFirstRushDialog(Context context) {
        // A null user info or any other role skips the tip without touching the flag.
        if (SessionManager.getInstance().getUserInfo() != null && SessionManager.getInstance().getUserInfo().role == 3) {
            if (!ConfigPreferences.getInstance().readBoolean("is_show_first_rush_dialog")) {
                // The flag is saved before the dialog is built and shown, so the tip is offered at
                // most once even when showing fails below.
                ConfigPreferences.getInstance().saveBoolean("is_show_first_rush_dialog", true);
                FrameTextBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_tip_create_account, null, false);
                AlertDialog alertDialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back and outside taps cannot close it, so one of the two frames must be used.
                alertDialog.setCancelable(false);
                binding.leftFrame.setOnClickListener(new DismissOnClickListener(alertDialog));
                binding.rightFrame.setOnClickListener(new VisitorSigninClickListener(context, alertDialog));
                // BadTokenException comes when the context's window is gone; it is swallowed and
                // the flag stays set.
                try {
                    alertDialog.show();
                } catch (WindowManager.BadTokenException ignored) {
                }
            }
        }
    }
}
