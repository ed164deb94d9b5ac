// Stand-in for WebRTC's FilterCallback, of the WebRTC build the app uses, whose camera capturer
// passes each frame through a filter (WebRTC media has no JVM build): takes the filtered frame back.
package org.webrtc;

public interface FilterCallback {
    void onComplete(VideoFrame frame);
}
