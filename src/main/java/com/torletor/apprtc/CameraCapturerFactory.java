package com.torletor.apprtc;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;

/** Makes the camera capturer of the calls. */
public final class CameraCapturerFactory {
    private CameraCapturerFactory() {
    }

    /**
     * A Camera1 capturer delivering textures, of the front camera, else of the first camera; null
     * when the device has none.
     */
    public static CameraVideoCapturer create() {
        Camera1Enumerator enumerator = new Camera1Enumerator(true);
        String[] deviceNames = enumerator.getDeviceNames();
        for (String name : deviceNames) {
            if (enumerator.isFrontFacing(name)) {
                return enumerator.createCapturer(name, null);
            }
        }
        return deviceNames.length > 0 ? enumerator.createCapturer(deviceNames[0], null) : null;
    }
}
