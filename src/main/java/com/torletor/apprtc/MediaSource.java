package com.torletor.apprtc;

import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local media all calls share: the factory, the local tracks RtcMediaManager makes, the local
 * stream built from them on the first publish, and the ICE servers of the current call.
 */
public final class MediaSource {
    public static final MediaSource INSTANCE = new MediaSource();

    public final List<PeerConnection.IceServer> iceServers = new CopyOnWriteArrayList<>();
    public volatile PeerConnectionFactory factory;
    public volatile VideoTrack videoTrack;
    public volatile AudioTrack audioTrack;
    public volatile MediaStream localStream;

    private MediaSource() {
    }
}
