/*
 * Full-screen progress dialog built on an AlertDialog with an inflated progress layout. showDialog
 * shows it only when it is not already showing, applying the cancelable flag and then widening the
 * window to fill the screen. hideDialog dismisses it only when it is showing and hides the
 * tvCountry text. Both can be called repeatedly without showing or dismissing twice.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.DividerTextBinding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public final class LoadingDialog {
    public final DividerTextBinding binding;
    public final Context context;
    public AlertDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        this.dialog = new AlertDialog.Builder(context).create();
        this.binding = (DividerTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_progress, null, false);
        // Setting a listener makes the view clickable, so taps on it are consumed and do nothing.
        this.binding.topDivider.setOnClickListener(new NoOpClickListener());
        this.dialog.setView(this.binding.getRoot());
    }

    public final void showDialog(boolean cancelable) {
        // Any exception from showing or resizing is caught and dropped, so the caller gets no sign
        // of a failed show.
        try {
            Dialog dialog = this.dialog;
            if (dialog != null && !dialog.isShowing()) {
                this.dialog.setCancelable(cancelable);
                this.dialog.show();
                setFullScreen();
            }
        } catch (Exception e) {
        }
    }

    public final void hideDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (this.binding != null && this.binding.tvCountry != null) {
            // The text is hidden on every hide so it does not carry over to the
            // next show.
            this.binding.tvCountry.setVisibility(View.GONE);
        }
    }

    public final void setFullScreen() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every other window setting and changes only the
        // size.
        layoutParams.copyFrom(this.dialog.getWindow().getAttributes());
        // The default ColorDrawable is transparent, so with
        // zero decor padding the content fills the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.dialog.getWindow().setAttributes(layoutParams);
        this.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    // Swallows clicks on the progress view.
    public static final class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}
