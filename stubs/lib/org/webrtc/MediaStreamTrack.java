// Stand-in for WebRTC's MediaStreamTrack (WebRTC media has no JVM build): a track of a media
// stream, carrying no media here.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
