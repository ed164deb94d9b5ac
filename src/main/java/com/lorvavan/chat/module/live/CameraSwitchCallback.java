package com.lorvavan.chat.module.live;

import com.lorvavan.chat.module.live.present.BeautyListObserver;
import org.webrtc.CameraVideoCapturer;
import webrtc.Callback;

/**
 * 摄像机切换回调
 */
public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {

    public final Callback callback;

    public final LiveCameraManager live;

    public CameraSwitchCallback(LiveCameraManager liveCameraManager, BeautyListObserver callback) {
        live = liveCameraManager;
        this.callback = callback;
    }

    /**
     * switchingCamera is cleared on success and on error, so another switch can start.
     */
    public final void onCameraSwitchDone(final boolean currentCameraIsFront) {

        live.switchingCamera = false;
        if (callback != null) {
            callback.onSuccess(currentCameraIsFront);
        }

    }

    public final void onCameraSwitchError(final String errorDescription) {

        live.switchingCamera = false;
        Callback callback = this.callback;
        if (callback != null) {
            // The error string is wrapped in an Exception for the callback.
            callback.onFailure(new Exception(errorDescription));
        }

    }
}
