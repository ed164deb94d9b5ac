// Stand-in for WebRTC's PeerConnection (WebRTC media has no JVM build): the connection to the
// other side; it carries no media here.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    private final List<MediaStream> localStreams = new ArrayList<>();

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    PeerConnection() {
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(System.nanoTime() / 1000));
    }
}
