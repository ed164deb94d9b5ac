package com.torletor.apprtc;

import org.webrtc.PeerConnection;

/** The peer connection side of a call's session: what the stats logger reads. */
public abstract class PeerConnectionClient {
    /** Set by PeerConnectionTask; null before it has run and after the session is closed. */
    public volatile PeerConnection peerConnection;
}
