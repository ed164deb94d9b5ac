package com.torletor.apprtc.video;

/** Settings of a VideoFrameProcessor; the defaults are what the calls use. */
public class VideoFrameProcessorOptions {
}
