/*
 * Holds one permission row: its display resources, the group of permissions it stands for, and
 * whether all of them are granted. The flag and both colors are resolved once at construction
 * through the application instance. Hosting dialogs may overwrite the flag later.
 */
package permission.ui;

import android.content.Context;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.PermissionUtils;
import com.parau.pro.videochat.R;

public final class PermissionItem {
    public final int titleRes;
    public final int iconRes;
    public final String[] permissions;
    public boolean granted;
    public final int grantedColor;
    public final int requestColor;


    public PermissionItem(int titleRes, int iconRes, String[] permissions) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.permissions = permissions;
        this.granted = checkGranted(App.instance);
        grantedColor = App.instance.getResources().getColor(R.color.permission_granted);
        requestColor = App.instance.getResources().getColor(R.color.permission_request);
    }

    /**
     * Returns true only if every permission is granted; an exception from a check counts as not
     * granted, and an empty array gives true. Example: coarse location granted but fine not gives
     * false.
     */
    public final boolean checkGranted(Context context) {
        for (String p : permissions) {
            boolean granted;
            try {
                granted = PermissionUtils.hasPermission(context, p);
            } catch (Exception e) {
                return false;
            }
            if (!granted) {
                return false;
            }
        }

        return true;
    }

}
