package app.config3;

import android.Manifest;

/**
 * Permissions the app asks for before media and calls: the two storage permissions first (the
 * album needs only those), then camera and microphone.
 */
public final class StoragePermissions {
    public static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
}
