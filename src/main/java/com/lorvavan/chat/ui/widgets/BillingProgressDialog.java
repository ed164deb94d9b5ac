/*
 * Holds an AlertDialog that shows the dialog_billing_progress layout. The constructor builds the
 * dialog and gives dividerView a click handler that does nothing. adjustWindow stretches the
 * window to full screen, removes its padding and clears its background.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.ExtraContentBinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public final class BillingProgressDialog {
    /**
     * Empty listener that makes dividerView consume taps without doing anything.
     */
    public static final class BillingNoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    public final AlertDialog dialog;

    public BillingProgressDialog(@NonNull Context backContext) {
        this.dialog = new AlertDialog.Builder(backContext).create();
        ExtraContentBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(backContext),
            R.layout.dialog_billing_progress,
            null,
            false);
        binding.dividerView.setOnClickListener(new BillingNoOpClickListener());
        this.dialog.setView(binding.getRoot());
    }

    /**
     * Skipped when the dialog has no window. The value -1 equals
     * WindowManager.LayoutParams.MATCH_PARENT, so both width and height fill the parent. Copying
     * the existing attributes first leaves every other field unchanged.
     */
    public final void adjustWindow() {
        Window window = this.dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = -1;
            params.height = -1;
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

}
