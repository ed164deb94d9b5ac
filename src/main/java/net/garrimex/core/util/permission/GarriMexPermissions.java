/*
 * Runs one runtime permission request through a single shared instance: callers set the host
 * fragment, request code and permission, then call request(). A permission already granted is
 * delivered at once. Otherwise the system dialog is shown, and its outcome must be passed to
 * onRequestPermissionsResult(boolean), which sorts it into granted, ask-again or go-to-settings.
 * Each outcome reaches the host by reflection together with this object, so the host can call back
 * to ask again or to open the app's settings.
 */
package net.garrimex.core.util.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * Asks for one permission for a fragment and hands the outcome to the fragment's method marked
 * with @Permission of the same request code.
 */
public class GarriMexPermissions implements IPermissionCallback {
    private static final GarriMexPermissions INSTANCE = new GarriMexPermissions();

    /**
     * Every caller of the singleton shares these fields, so the values set last are the ones
     * request, the result handler and both callbacks use.
     */
    private Fragment host;
    private int requestCode;
    private String permission;

    public static GarriMexPermissions getInstance() {
        return INSTANCE;
    }

    public GarriMexPermissions setHost(Fragment host) {
        this.host = host;
        return this;
    }

    public GarriMexPermissions setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GarriMexPermissions setRequestPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public void request() {
        if (ContextCompat.checkSelfPermission(host.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            deliver(Permission.Result.GRANTED);
        } else {
            host.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * A refusal for which the system still offers a rationale becomes RATIONAL, and any other
     * refusal becomes GO_SETTING.
     */
    public void onRequestPermissionsResult(boolean granted) {
        if (granted) {
            deliver(Permission.Result.GRANTED);
        } else if (host.shouldShowRequestPermissionRationale(permission)) {
            deliver(Permission.Result.RATIONAL);
        } else {
            deliver(Permission.Result.GO_SETTING);
        }
    }

    @Override
    public void onPermissionRational() {
        request();
    }

    @Override
    public void onPermissionIgnored() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.requireContext().getPackageName(), null));
        host.startActivity(intent);
    }

    private void deliver(Permission.Result result) {
        // getMethods lists only public methods, inherited ones included. Every method marked with
        // this request code is called, and each must accept (Permission.Result,
        // IPermissionCallback), or its invoke fails and the error is only printed.
        for (Method method : host.getClass().getMethods()) {
            Permission mark = method.getAnnotation(Permission.class);
            if (mark != null && mark.requestCode() == requestCode) {
                try {
                    method.invoke(host, result, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
