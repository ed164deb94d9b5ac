package net.garrimex.core.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Storage permission checks for picking files to send.
 */
public class PermissionHelper {
    /**
     * Whether the app may read the user's pictures: READ_EXTERNAL_STORAGE, the one the manifest
     * declares and the attach button asks for.
     */
    public static boolean hasReadPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
