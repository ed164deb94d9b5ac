package com.torletor.apprtc.video;

/** The processing of a call's video frames, set up with its options. */
public class VideoFrameProcessor {
    public final VideoFrameProcessorOptions options;

    public VideoFrameProcessor(VideoFrameProcessorOptions options) {
        this.options = options;
    }
}
