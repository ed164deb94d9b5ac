// Stand-in for WebRTC's PeerConnectionFactory (WebRTC media has no JVM build): makes the media
// objects, which carry no media here.
package org.webrtc;

public class PeerConnectionFactory {
    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }
}
