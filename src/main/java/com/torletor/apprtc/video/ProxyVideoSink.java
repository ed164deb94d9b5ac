package com.torletor.apprtc.video;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/** Hands each frame on to the sink set now, so a track can keep one sink while renderers change. */
public class ProxyVideoSink implements VideoSink {
    private VideoSink target;

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (target != null) {
            target.onFrame(frame);
        }
    }

    public synchronized void setTarget(VideoSink target) {
        this.target = target;
    }
}
