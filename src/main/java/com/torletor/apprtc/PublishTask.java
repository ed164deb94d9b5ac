package com.torletor.apprtc;

import webrtc.Callback;

/**
 * Ends a publish: queued on the session's executor after the local stream went into the peer
 * connection, it reports success once the tasks before it (peer connection, the offer the new
 * stream asked for) have run.
 */
public class PublishTask implements Runnable {
    private final Callback<Void> callback;

    public PublishTask(Callback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
