// Stand-in for WebRTC's Camera1Capturer, of the WebRTC build the app uses, whose capturers pass
// each frame through one filter set for all of them (WebRTC media has no JVM build): no camera is
// opened here, so it captures nothing and a camera switch fails.
package org.webrtc;

public class Camera1Capturer implements CameraVideoCapturer {
    private static VideoFrameFilterInterface frameFilter;

    private final String cameraName;

    public Camera1Capturer(String cameraName, CameraEventsHandler eventsHandler, boolean captureToTexture) {
        this.cameraName = cameraName;
    }

    /** The filter every capturer passes its frames through; null for none. */
    public static void setFrameFilter(VideoFrameFilterInterface filter) {
        frameFilter = filter;
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchError("No camera to switch to: " + cameraName);
        }
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext, CapturerObserver capturerObserver) {
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }
}
