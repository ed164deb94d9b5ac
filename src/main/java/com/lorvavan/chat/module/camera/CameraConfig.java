/*
 * Holds shared camera settings. The constructor counts the cameras, sets a default preview size of
 * 1280x720, picks a camera id and copies that camera's facing and orientation. getInstance lazily
 * creates one shared instance, checking the field once without a lock and again inside a lock on
 * the class.
 */
package com.lorvavan.chat.module.camera;

import android.graphics.Point;
import android.hardware.Camera;

public final class CameraConfig {

    public int facing;
    public int cameraId;
    public int orientation;
    public final int defaultCameraId;
    public final int cameraCount;

    public int previewWidth;
    public int previewHeight;

    public static CameraConfig instance;

    @SuppressWarnings("deprecation")
    public CameraConfig() {
        Point previewSizeHD = new Point(1280, 720);
        new Point(1280, 960);

        cameraCount = Camera.getNumberOfCameras();

        previewWidth = previewSizeHD.x;
        previewHeight = previewSizeHD.y;

        defaultCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The front-facing constant is used as a camera index only when it is below the camera
        // count; otherwise index 0 is used. For example, with one camera the count is 1, so
        // CAMERA_FACING_FRONT (1) fails 1 < 1 and id 0 is chosen.
        cameraId = defaultCameraId < cameraCount ? defaultCameraId : 0;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        facing = info.facing;
        orientation = info.orientation;
    }

    public static CameraConfig getInstance() {
        CameraConfig instance;
        // Fast path: an instance that already exists is returned without taking the lock.
        if ((instance = CameraConfig.instance) != null) return instance;

        synchronized (CameraConfig.class) {
            // Checked again under the lock, so a thread that waited here returns the instance
            // built by the thread ahead of it instead of building a second one.
            if ((instance = CameraConfig.instance) != null) return instance;
            return CameraConfig.instance = new CameraConfig();
        }
    }
}
