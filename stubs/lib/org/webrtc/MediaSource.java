// Stand-in for WebRTC's MediaSource (WebRTC media has no JVM build): the source of a track; it
// produces nothing here.
package org.webrtc;

public class MediaSource {
    public enum State {
        INITIALIZING, LIVE, ENDED, MUTED
    }

    private State state = State.LIVE;

    MediaSource() {
    }

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
