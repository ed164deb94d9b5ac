// Stand-in for WebRTC's AudioSource (WebRTC media has no JVM build): the microphone source of an
// audio track; silent here.
package org.webrtc;

public class AudioSource extends MediaSource {
    AudioSource() {
    }
}
