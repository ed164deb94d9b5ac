/*
 * Posted to the main thread from onCallToPublish, it sets mirroring on the local preview renderer
 * and the snapshot filter's flipped flag, based on the current camera's facing.
 */
package com.lorvavan.chat.module.live.fragment;

import android.hardware.Camera;

import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.WebrtcSnapshotFilter;

import org.webrtc.SurfaceViewRenderer;

public final class CameraMirrorTask implements Runnable {
    @Override
    public void run() {
        LiveCameraManager liveMgr = LiveCameraManager.INSTANCE;
        // Mirroring defaults to on, so with no camera info or an out-of-range index both targets
        // are mirrored; for example, index 1 of 2 cameras facing back gives false.
        boolean mirror = true;
        Camera.CameraInfo[] camInfo = liveMgr.cameraInfos;
        if ((camInfo != null)) {
            int frontIndex = liveMgr.frontCameraIndex;
            // only a known back-facing camera turns mirroring off
            if (frontIndex >= 0 && frontIndex <= camInfo.length - 1
                    && camInfo[frontIndex].facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mirror = false;
            }
        }
        SurfaceViewRenderer localRenderer = liveMgr.localRenderer;
        if (localRenderer != null) {
            localRenderer.setMirror(mirror);
        }
        WebrtcSnapshotFilter snapshotFilter = liveMgr.capturerSession;
        if (snapshotFilter != null) {
            snapshotFilter.flipped = mirror;
        }
    }
}
