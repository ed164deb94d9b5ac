// Stand-in for WebRTC's VideoFrameFilterInterface, of the WebRTC build the app uses, whose
// camera capturer passes each frame through a filter (WebRTC media has no JVM build).
package org.webrtc;

public interface VideoFrameFilterInterface {
    void filterTextureFrame(VideoFrame frame, FilterCallback callback);

    void startCapture();

    void stopCapture();
}
