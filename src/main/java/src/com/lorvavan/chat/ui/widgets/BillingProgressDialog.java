/*
 * Shows a full-screen modal progress dialog. The constructor builds the AlertDialog and inflates
 * the progress layout as its view. show(cancelable) sets cancelability and shows the dialog only
 * when it is not already showing, then calls applyFullScreenWindow. Any exception thrown during
 * show is caught and dropped, so a failure is never reported to the caller.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

import app.databinding.DialogBillingProgressBinding;

public final class BillingProgressDialog {
    public AlertDialog dialog;
    public DialogBillingProgressBinding binding;

    public BillingProgressDialog(Context context) {
        this.dialog = new AlertDialog.Builder(context).create();

        this.binding = (DialogBillingProgressBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_billing_progress, null, false);
        // The empty listener makes the progress layout consume taps instead of passing them on.
        this.binding.progressLayout.setOnClickListener(new BlockClickListener());

        this.dialog.setView(this.binding.getRoot());
    }

    public final void show(boolean cancelable) {
        try {
            if (this.dialog != null && !this.dialog.isShowing()) {
                // Cancelability is set on each show, so the same dialog can be shown cancelable
                // once and non-cancelable later.
                this.dialog.setCancelable(cancelable);
                this.dialog.show();
                applyFullScreenWindow();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when the window is null; otherwise it copies the current attributes and
     * overrides only size, padding and background.
     */
    public final void applyFullScreenWindow() {
        if (this.dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(this.dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.dialog.getWindow().setAttributes(lp);
            this.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    public static final class BlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // do nothing, consumes the click
        }
    }
}
