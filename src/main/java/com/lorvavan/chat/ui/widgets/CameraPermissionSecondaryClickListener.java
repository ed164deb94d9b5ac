/*
 * Wraps the second button's click handler for a CameraPermissionDialog. The caller's handler runs
 * first if given, and the dialog's dismissDialog is called afterwards in every case, even with a
 * null handler.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.View;

public final class CameraPermissionSecondaryClickListener implements View.OnClickListener {
    public final CameraPermissionDialog permissionDialog;
    public final View.OnClickListener clickListener;

    public CameraPermissionSecondaryClickListener(CameraPermissionDialog cameraPermissionDialog, View.OnClickListener onClickListener) {
        this.permissionDialog = cameraPermissionDialog;
        this.clickListener = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
        this.permissionDialog.dismissDialog();
    }
}
