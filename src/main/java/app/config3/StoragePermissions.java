package app.config3;

/**
 * Permissions a video chat needs before its screen is opened.
 */
public final class StoragePermissions {
    public static final String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
}
