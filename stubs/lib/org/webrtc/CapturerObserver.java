// Stand-in for WebRTC's CapturerObserver (WebRTC media has no JVM build): what a capturer reports
// its start, stop and frames to.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
