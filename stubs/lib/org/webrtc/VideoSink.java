// Stand-in for WebRTC's VideoSink (WebRTC media has no JVM build): a consumer of video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
