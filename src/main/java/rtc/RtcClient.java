package rtc;

import android.content.Context;

import com.torletor.apprtc.RtcSession;
import com.torletor.apprtc.video.ProxyVideoSink;
import com.torletor.apprtc.video.VideoFrameProcessor;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.VideoSink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import webrtc.SignalingClient;

/**
 * A call's WebRTC side: holds the call's session over the signaling channel, the sinks of the
 * peer's video and the settings the session is made with, and reports what happens to the call's
 * observer. As the remote renderer's events it reports the first rendered frame.
 */
public class RtcClient implements RendererCommon.RendererEvents {

    public enum RtcState {
        IDLE, CONNECTED, DISCONNECTED
    }

    /** What the client reports to its call. */
    public interface RtcObserver {
        void onMessageReceived(String msg);

        void onAccepted();

        void onInvited();

        /** The signaling channel is connected. */
        void onServerConnected();

        void onPublishResult(boolean isSuccess, String desc);

        void onStreamAdded();

        /** The media connection with the peer is up. */
        void onCallEstablished();

        /** The local stream is to be published now. */
        void onCallToPublish();

        void onServerDisconnected(String reason);
    }

    public interface StatsListener {
        void onConnectionStatsUpdate(ConnectionStats connectionStats);
    }

    public interface FirstFrameListener {
        void onFirstFrameRendered();
    }

    public final EglBase eglBase;
    /** Stays the sink of the peer's video while the renderer behind it changes. */
    public final ProxyVideoSink remoteSink = new ProxyVideoSink();
    /** Sinks of the peer's video; the session adds them to its video track. */
    public final List<VideoSink> renderers = new CopyOnWriteArrayList<>();
    public final PeerConnection.RTCConfiguration rtcConfig =
            new PeerConnection.RTCConfiguration(new ArrayList<PeerConnection.IceServer>());
    public final PeerConnectionFactory.Options factoryConfig = new PeerConnectionFactory.Options();
    public volatile RtcState state = RtcState.IDLE;
    public volatile boolean connected;
    public volatile RtcObserver observer;
    public volatile StatsListener statsListener;
    public FirstFrameListener firstFrameListener;
    public VideoFrameProcessor frameProcessor;
    public SignalingClient channel;
    public RtcSession session;

    /** Hands what the session reports on to the observer; an invitation or acceptance starts the publish. */
    public final RtcSession.SessionListener sessionListener = new RtcSession.SessionListener() {
        @Override
        public void onInvited(String peerId) {
            RtcObserver observer = RtcClient.this.observer;
            if (observer != null) {
                observer.onInvited();
                observer.onCallToPublish();
            }
        }

        @Override
        public void onAccepted(String peerId) {
            RtcObserver observer = RtcClient.this.observer;
            if (observer != null) {
                observer.onAccepted();
                observer.onCallToPublish();
            }
        }

        @Override
        public void onStreamAdded(MediaStream stream) {
            RtcObserver observer = RtcClient.this.observer;
            if (observer != null) {
                observer.onStreamAdded();
            }
        }

        @Override
        public void onConnected() {
            RtcObserver observer = RtcClient.this.observer;
            if (observer != null) {
                observer.onCallEstablished();
            }
        }

        @Override
        public void onDisconnected(String reason) {
            state = RtcState.DISCONNECTED;
            RtcObserver observer = RtcClient.this.observer;
            if (observer != null) {
                observer.onServerDisconnected(reason);
            }
        }
    };

    public RtcClient(Context context, EglBase eglBase) {
        this.eglBase = eglBase;
    }

    public void invite(String peerId) {
        session.invite(peerId);
    }

    public void close() {
        session.close();
        state = RtcState.DISCONNECTED;
    }

    /** Ends the session if there is one and lets go of the peer's video sinks. */
    public void release() {
        if (session != null) {
            session.close();
        }
        state = RtcState.DISCONNECTED;
        connected = false;
        remoteSink.setTarget(null);
        renderers.clear();
    }

    @Override
    public void onFirstFrameRendered() {
        FirstFrameListener listener = firstFrameListener;
        if (listener != null) {
            listener.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    }
}
