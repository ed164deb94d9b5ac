/*
 * Click handler for a CameraPermissionDialog. It first runs the wrapped RetryClickListener, if
 * there is one, then dismisses the dialog.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.View;

import com.lorvavan.chat.module.match.RetryClickListener;

public final class DismissAfterClickListener implements View.OnClickListener {
    public final CameraPermissionDialog dialog;
    public final View.OnClickListener clickListener;

    public DismissAfterClickListener(CameraPermissionDialog cameraPermissionDialog, RetryClickListener onClickListener) {
        this.dialog = cameraPermissionDialog;
        this.clickListener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        CameraPermissionDialog cameraPermissionDialog = this.dialog;
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        // Reached even when the wrapped listener is null. dismissDialog ignores a dialog that is
        // not showing.
        cameraPermissionDialog.dismissDialog();
    }
}
