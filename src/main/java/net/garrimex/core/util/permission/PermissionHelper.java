package net.garrimex.core.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Storage permission checks for picking files to send.
 */
public class PermissionHelper {
    /**
     * Whether the app may read the user's pictures: READ_MEDIA_IMAGES from Android 13 on,
     * READ_EXTERNAL_STORAGE before.
     */
    public static boolean hasReadPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
