/*
 * Handles the two buttons of the permission dialog. Cancel reports a denial and closes the dialog,
 * while settings reports a denial, opens the app's settings page and then closes the dialog.
 */
package com.lorvavan.chat.utility;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvavan.chat.module.live.fragment.LiveFragmentListener;
import com.parau.pro.videochat.R;

import java.lang.ref.WeakReference;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final PermissionUtils.PermissionListener listener;
    public final Dialog dialog;
    /**
     * Held weakly so the open dialog's click listener does not keep a destroyed activity alive.
     */
    public final WeakReference<Activity> activityRef;

    public PermissionDialogClickListener(LiveFragmentListener listener, AlertDialog dialog, WeakReference<Activity> activityRef) {
        this.listener = listener;
        this.dialog = dialog;
        this.activityRef = activityRef;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        PermissionUtils.PermissionListener permissionListener = this.listener;
        Dialog dialog = this.dialog;
        // Clicks on any other view are ignored, and the dialog stays open.
        if (id == R.id.btn_cancel) {
            if (permissionListener != null) {
                ((LiveFragmentListener) permissionListener).outer.onPermissionDenied();
            }
            dialog.dismiss();
        } else if (id == R.id.btn_setting) {
            Activity activity = this.activityRef.get();
            // If the activity is gone, the dialog just closes, with no denial reported and no
            // settings page opened.
            if (activity == null) {
                dialog.dismiss();
                return;
            }
            if (permissionListener != null) {
                ((LiveFragmentListener) permissionListener).outer.onPermissionDenied();
            }
            PermissionUtils.openAppSettings(activity);
            dialog.dismiss();
        }
    }
}
