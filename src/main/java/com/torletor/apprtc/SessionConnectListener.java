package com.torletor.apprtc;

import webrtc.Callback;

/** The answer of the signaling channel's connect: marks the session connected and hands it on. */
public class SessionConnectListener implements Callback<String> {
    private final RtcSession session;
    private final Callback<String> callback;

    public SessionConnectListener(RtcSession session, Callback<String> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String id) {
        session.connected = true;
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    @Override
    public void onFailure(Exception e) {
        session.connected = false;
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
