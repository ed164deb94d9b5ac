/*
 * Checks hold only when every listed permission is granted. Requests go through an activity or a
 * fragment. The system then delivers the answer to that component's own result callback, which
 * passes the arrays on to onRequestPermissionsResult together with a PermissionCallback.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions, and splits a request's result into granted and denied
 * lists for a PermissionCallback.
 */
public final class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionsGranted(ArrayList perms);

        /**
         * Does nothing by default, so callers that only need grants can skip it.
         */
        default void onPermissionDenied(List perms) {
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty argument list returns true, since no check fails.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Results go to the fragment's onRequestPermissionsResult, not the activity's.
     */
    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // Stops at the shorter array, so mismatched lengths never throw. A cancelled request gives
        // empty arrays, and then neither callback runs.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Each callback runs only with a non-empty list, and grants are reported first. For
        // example, CAMERA granted and RECORD_AUDIO denied gives onPermissionsGranted([CAMERA]) and
        // then onPermissionDenied([RECORD_AUDIO]).
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionDenied(denied);
        }
    }
}
