/*
 * Runtime-permission helpers for an activity: checking grants, filtering request results, opening
 * the app's settings page, and, in handleDeniedPermissions, deciding what to do with permissions
 * the system will no longer prompt for. That method returns early, sends the user to settings, or
 * builds a non-cancelable explanation dialog. The dialog's buttons are handled by
 * PermissionDialogClickListener and report back through the listener's outer object.
 */
package com.lorvavan.chat.utility;

import app.databinding.DualButtonBinding;
import app.prefs.ConfigPreferences;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.LiveFragmentListener;
import com.parau.pro.videochat.R;

import permission.ui.PermissionDialog;
import permission.ui.PermissionItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        // Any exception from the check counts as not granted.
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the permissions whose result is not granted, in their original order. result is
     * matched by index and must be at least as long as myPermissions. For example, CAMERA and
     * RECORD_AUDIO with results 0 and -1 return only RECORD_AUDIO.
     */
    public static String[] filterGrantedPermissions(String[] myPermissions, int[] result) {
        int i = 0;
        List<String> deniedList = new ArrayList<>();
        for (String permission : myPermissions) {
            if (result[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
            i++;
        }
        return deniedList.toArray(new String[deniedList.size()]);
    }

    /**
     * Returns the first non-null visible fragment in the support fragment manager's list, or null
     * if there is none.
     */
    public static Fragment findVisibleFragment(AppCompatActivity context) {
        List<Fragment> fragments = context.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * Returns true only when every listed permission is already granted.
     */
    public static boolean checkAllPermissions(Activity activity) {
        List<String> needPermissions = new ArrayList<>();
        needPermissions.add(Manifest.permission.CAMERA);
        needPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        needPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        needPermissions.add(Manifest.permission.RECORD_AUDIO);
        // The two storage permissions are required only below Android 13 (TIRAMISU).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        Iterator<String> iterator = needPermissions.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            if (hasPermission(activity, permission)) {
                // Granted permissions are removed, so whatever is left is still missing.
                iterator.remove();
            }
        }

        return needPermissions.isEmpty();
    }

    public interface PermissionListener {
    }

    /**
     * Opens this app's details page in system settings in a new task, and ignores any failure to
     * start it.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", App.instance.getPackageName(), null);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when nothing needs explaining or the settings path was taken. Returns false
     * after the explanation-dialog path, even when no dialog was shown.
     */
    public static boolean handleDeniedPermissions(AppCompatActivity activity, String[] permission, LiveFragmentListener listener) {
        List<String> dialogList = new ArrayList<>();
        for (String item : permission) {
            // shouldShowRequestPermissionRationale is false for a permission that was never
            // requested or was denied with do-not-ask-again, so those are the ones collected.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, item))
                dialogList.add(item);
        }
        dialogList.isEmpty();
        if (dialogList.isEmpty()) {
            return true;
        }
        // When a PermissionDialog is the visible fragment, the first call only records the
        // preference flag, and later calls open settings and report the denial.
        if (findVisibleFragment(activity) != null && findVisibleFragment(activity) instanceof PermissionDialog) {
            if (!ConfigPreferences.getInstance().readBoolean("has_click_do_not_show_again")) {
                ConfigPreferences.getInstance().writeBoolean("has_click_do_not_show_again", true);
                return true;
            }
            openAppSettings(activity);
            if (listener != null) {
                listener.outer.onPermissionDenied();
            }
            return true;
        }

        // The last permission in the list decides which dialog is shown
        PermissionItem dialog = null;
        // Permissions with no case here leave the choice unchanged, so for CAMERA followed by
        // RECORD_AUDIO the audio item is the one shown.
        for (String permission1 : dialogList) {
            switch (permission1) {
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                    dialog = new PermissionItem(R.string.sms_permission_request_des, 2131232588,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    // The notification item exists only on Android 13 and later; on earlier
                    // versions this case keeps the previous choice.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        dialog = new PermissionItem(R.string.notification_permission_request_des, 2131232588,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS});
                    }
                    break;
                case android.Manifest.permission.CAMERA:
                    dialog = new PermissionItem(R.string.camera_permission_request_des, 2131232584,
                            new String[]{Manifest.permission.CAMERA});
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    dialog = new PermissionItem(R.string.record_permission_request_des, 2131232589,
                            new String[]{Manifest.permission.RECORD_AUDIO});
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    dialog = new PermissionItem(R.string.storage_permission_request_des, 2131232590,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    break;
                default:
                    break;
            }
        }
        if (dialog != null) {
            WeakReference<Activity> activityRef = new WeakReference<>(activity);
            DualButtonBinding binding = (DualButtonBinding) DataBindingUtil
                    .inflate(LayoutInflater.from(activity), R.layout.dialog_permission_requirement, null, false);
            AlertDialog dialog1 = new AlertDialog.Builder(activity)
                    .setView(binding.getRoot())
                    .create();

            if (dialog1.getWindow() != null) {
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // The dialog can be closed only through its buttons, not with back or an outside
            // touch.
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);

            binding.setViewModel(dialog);
            binding.setClickListener(new PermissionDialogClickListener(listener, dialog1, activityRef));
            // A BadTokenException from show is swallowed, and the method still returns false.
            try {
                dialog1.show();
                // Sizing is applied after show: the decor gets 30dp side padding, and the window
                // spans the full width with the height of its content. Any failure here is
                // ignored.
                try {
                    Window win = dialog1.getWindow();
                    win.getDecorView().setPadding(DeviceUtils.dpToPx(30), 0, DeviceUtils.dpToPx(30), 0);
                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(lp);
                } catch (Exception e) {
                }
            } catch (WindowManager.BadTokenException e) {
            }
        }
        return false;
    }
}
