/*
 * Permission dialog whose content comes from the dialog_camera_permission layout, inflated into
 * BaseDialog's content container.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

import app.databinding.DialogCameraPermissionBinding;

public final class CameraPermissionDialog extends BaseDialog {
    public DialogCameraPermissionBinding permissionBinding;

    @Override
    public final View createContentView(ViewGroup parent) {
        // Called from BaseDialog's constructor; permissionBinding has no initializer, so the value
        // set here survives the rest of construction.
        this.permissionBinding = (DialogCameraPermissionBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.dialog_camera_permission, parent, false);
        return this.permissionBinding.getRoot();
    }

    public CameraPermissionDialog(Context context) {
        super(context);
    }
}
