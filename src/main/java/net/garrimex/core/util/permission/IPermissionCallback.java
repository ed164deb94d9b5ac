package net.garrimex.core.util.permission;

/**
 * What the host may do after a refusal: ask again, or open the app's settings.
 */
public interface IPermissionCallback {
    void onPermissionRational();

    void onPermissionIgnored();
}
