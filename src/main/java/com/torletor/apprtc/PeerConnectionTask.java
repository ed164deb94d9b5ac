package com.torletor.apprtc;

import org.webrtc.PeerConnection;

import java.util.ArrayList;

/**
 * Makes the session's peer connection with the call's ICE servers (MediaSource.iceServers); the
 * session observes it. Runs after SessionInitTask on the session's executor.
 */
public class PeerConnectionTask implements Runnable {
    private final RtcSession session;

    public PeerConnectionTask(RtcSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.isClosed()) {
            return;
        }
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>(MediaSource.INSTANCE.iceServers);
        PeerConnection.RTCConfiguration config = session.rtcConfig;
        if (config == null) {
            config = new PeerConnection.RTCConfiguration(iceServers);
        } else {
            config.iceServers = iceServers;
        }
        session.peerConnection = session.factory.createPeerConnection(config, session);
    }
}
