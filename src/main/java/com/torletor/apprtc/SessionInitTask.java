package com.torletor.apprtc;

import org.webrtc.PeerConnectionFactory;

/**
 * First task on a session's executor: gives the session the shared factory (RtcMediaManager.init
 * makes it with the camera preview), or one made with options when there is none yet.
 */
public class SessionInitTask implements Runnable {
    private final RtcSession session;
    private final PeerConnectionFactory.Options options;

    public SessionInitTask(RtcSession session, PeerConnectionFactory.Options options) {
        this.session = session;
        this.options = options;
    }

    @Override
    public void run() {
        MediaSource media = MediaSource.INSTANCE;
        synchronized (RtcMediaManager.INSTANCE) {
            if (media.factory == null) {
                media.factory = PeerConnectionFactory.builder().setOptions(options).createPeerConnectionFactory();
            }
        }
        session.factory = media.factory;
    }
}
