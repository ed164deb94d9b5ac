// Stand-in for WebRTC's AudioTrack (WebRTC media has no JVM build): an audio track, silent here.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
