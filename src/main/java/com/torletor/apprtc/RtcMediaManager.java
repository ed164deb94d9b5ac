package com.torletor.apprtc;

import android.content.Context;

import org.webrtc.AudioSource;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Makes the peer connection factory and the local camera and microphone tracks, and keeps them in
 * MediaSource for the calls.
 */
public final class RtcMediaManager {
    public static final RtcMediaManager INSTANCE = new RtcMediaManager();

    private static final int CAPTURE_WIDTH = 640;
    private static final int CAPTURE_HEIGHT = 480;
    private static final int CAPTURE_FPS = 30;

    public VideoSource videoSource;
    /** The microphone source of the local audio track. */
    public AudioSource mediaSource;
    public CameraVideoCapturer capturer;
    public VideoTrack localVideoTrack;
    private SurfaceTextureHelper textureHelper;

    private RtcMediaManager() {
    }

    /** Sets WebRTC up once per process, its log going to logger, and makes the shared factory. */
    public synchronized void init(Context context, EglBase.Context eglContext, Loggable logger) {
        MediaSource media = MediaSource.INSTANCE;
        if (media.factory != null) {
            return;
        }
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext())
                .setInjectableLogger(logger, Logging.Severity.LS_INFO)
                .createInitializationOptions());
        media.factory = PeerConnectionFactory.builder()
                .setOptions(new PeerConnectionFactory.Options())
                .createPeerConnectionFactory();
    }

    /**
     * Starts capturer (none when the device has no camera) into a video source and makes the local
     * video and audio tracks from the sources. New tracks drop the old local stream, so the next
     * publish builds it from them.
     */
    public synchronized void startVideoSource(CameraVideoCapturer capturer, Context context, EglBase eglBase) {
        MediaSource media = MediaSource.INSTANCE;
        PeerConnectionFactory factory = media.factory;
        this.capturer = capturer;
        if (videoSource == null) {
            videoSource = factory.createVideoSource(false);
        }
        if (capturer != null) {
            if (textureHelper != null) {
                textureHelper.dispose();
            }
            textureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            capturer.initialize(textureHelper, context.getApplicationContext(), videoSource.getCapturerObserver());
            capturer.startCapture(CAPTURE_WIDTH, CAPTURE_HEIGHT, CAPTURE_FPS);
        }
        if (mediaSource == null) {
            mediaSource = factory.createAudioSource(new MediaConstraints());
        }
        localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
        media.videoTrack = localVideoTrack;
        media.audioTrack = factory.createAudioTrack("ARDAMSa0", mediaSource);
        media.localStream = null;
    }
}
