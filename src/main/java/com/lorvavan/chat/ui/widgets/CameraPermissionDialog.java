/*
 * A BaseDialog whose content is the dialog_camera_permission layout. It is inflated against the
 * container without being attached, so BaseDialog can add it.
 */
package com.lorvavan.chat.ui.widgets;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.parau.pro.videochat.R;

public final class CameraPermissionDialog extends BaseDialog {
    /**
     * Assigned inside createContentView, which runs during the super constructor. The field has no
     * initialiser, so the value set there is not overwritten afterwards.
     */
    public ViewDataBinding contentBinding; // dialog_camera_permission binds to CameraPermissionBinding

    public CameraPermissionDialog(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final View createContentView(@NonNull FrameLayout overlay) {
        this.contentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(overlay.getContext()),
            R.layout.dialog_camera_permission,
            overlay,
            false);
        return this.contentBinding.getRoot();
    }
}
