/*
 * Runs one call's signaling and offer/answer exchange over a signaling channel. Incoming channel
 * messages and WebRTC observer callbacks are each wrapped by run() and queued on the single-thread
 * executor, so pendingCandidates, offering and offerPending are changed on that one thread. The
 * inviter creates every offer; while one awaits its answer, further requests set offerPending and
 * are replayed once the answer is applied. Remote candidates arriving before a remote description
 * are buffered and flushed after it is set. close() marks the session closed so later tasks are
 * dropped, then queues the teardown and shuts the executor down.
 */
package com.torletor.apprtc;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import webrtc.SignalingClient;
import webrtc.WebRtcInfo;

/**
 * One call's WebRTC session with its peer over a signaling channel. Messages are JSON
 * {"type", "data"}: chat-invitation / chat-accepted open the session, stream-type announces a
 * stream, chat-signal carries the offer, answer and candidates, chat-negotiation-needed asks the
 * inviter (who makes every offer) for a new one, chat-closed ends it. All work runs in order on
 * executor.
 */
public class RtcSession extends PeerConnectionClient implements SignalingClient.SignalingObserver, PeerConnection.Observer {

    /** What the session reports to its client. */
    public interface SessionListener {
        /**
         * Called on the executor after chat-accepted has already been sent back to peerId.
         */
        void onInvited(String peerId);

        /**
         * Called on the executor when the invited peer answers with chat-accepted.
         */
        void onAccepted(String peerId);

        /**
         * Called after any remoteRenderers have been attached to the stream's first video track.
         */
        void onStreamAdded(MediaStream stream);

        /** The ICE connection is up. */
        void onConnected();

        /**
         * reason is the message type (chat-closed or chat-denied), ice_failed, or an SDP error
         * prefixed with sdp_create_failure or sdp_set_failure.
         */
        void onDisconnected(String reason);
    }

    /**
     * May be null; PeerConnectionTask then builds a fresh configuration, otherwise it overwrites
     * this one's iceServers with the call's servers.
     */
    public final PeerConnection.RTCConfiguration rtcConfig;
    /**
     * The constructor registers the session as its observer, and the close teardown disconnects
     * it.
     */
    public final SignalingClient channel;
    /**
     * One thread, so queued tasks run one at a time in submission order; after close shuts it
     * down, run() drops new tasks.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write so listeners can be added from any thread while executor tasks iterate them.
     */
    public final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    /** Set by SessionInitTask. */
    public volatile PeerConnectionFactory factory;
    /**
     * Set by the channel's onConnected callback; nothing in this class resets it.
     */
    public volatile boolean connected;
    /**
     * The other party, set by invite or by a received invitation; while null, send drops messages
     * and renegotiation requests are ignored.
     */
    public volatile String peerId;
    public volatile MediaStream localStream;
    public VideoSink localRenderer;
    /** Sinks of the peer's video. */
    public List<VideoSink> remoteRenderers;

    /**
     * Remote candidates received before any remote description; flushed in arrival order once
     * setRemoteDescription succeeds.
     */
    private final List<IceCandidate> pendingCandidates = new ArrayList<>();
    /**
     * True on the side that called invite; the other side asks it for offers with
     * chat-negotiation-needed.
     */
    private boolean inviter;
    /** The inviter waits for the answer to its offer before it makes the next one. */
    private boolean offering;
    /**
     * A single flag, so several renegotiation requests made while an offer awaits its answer merge
     * into one later offer.
     */
    private boolean offerPending;
    /**
     * Keeps onConnected from being reported again when ICE reaches CONNECTED a second time.
     */
    private boolean iceConnected;
    /**
     * Volatile because close may be called on any thread while executor tasks check it.
     */
    private volatile boolean closed;

    /**
     * Registers with the channel at once, so messages may arrive before the peer connection
     * exists; onSignal ignores signals until then.
     */
    public RtcSession(PeerConnection.RTCConfiguration rtcConfig, SignalingClient channel) {
        this.rtcConfig = rtcConfig;
        this.channel = channel;
        channel.addObserver(this);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Invites peerId to the session; this side then makes the offers. */
    public void invite(final String peerId) {
        run(new Runnable() {
            @Override
            public void run() {
                // Must be set before send, which drops messages that have no target.
                RtcSession.this.peerId = peerId;
                inviter = true;
                send("chat-invitation", userAgent());
            }
        });
    }

    /** Tells the peer the session ends and closes the peer connection; the shared local stream stays. */
    public void close() {
        // A call made after closed is set returns here without queuing another teardown.
        if (closed) {
            return;
        }
        // Set before queuing so run() and its wrappers drop every task not yet started; the
        // teardown below is submitted directly and so bypasses that check.
        closed = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A session that never invited or was invited has nobody to tell.
                if (peerId != null) {
                    send("chat-closed", null);
                }
                // Cleared before dispose so readers such as the stats logger see null rather than
                // a disposed connection.
                PeerConnection pc = peerConnection;
                peerConnection = null;
                if (pc != null) {
                    // dispose would dispose the local streams too; they are kept for the next call
                    if (localStream != null) {
                        pc.removeStream(localStream);
                    }
                    pc.dispose();
                }
                channel.disconnect(null);
            }
        });
        // shutdown lets the already queued teardown finish but rejects later submissions, which
        // run() catches.
        executor.shutdown();
    }

    // SignalingObserver

    @Override
    public void onConnected() {
        // Runs on the channel's thread, not on the executor.
        connected = true;
    }

    @Override
    public void onMessage(final String from, final String message) {
        // Handled on the executor so messages are ordered with the WebRTC callbacks.
        run(new Runnable() {
            @Override
            public void run() {
                handleMessage(from, message);
            }
        });
    }

    /**
     * Malformed JSON, or a chat-signal lacking its fields, is printed and dropped; a missing type
     * yields an empty string and falls to default.
     */
    private void handleMessage(String from, String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type");
            switch (type) {
                case "chat-invitation":
                    // The sender becomes the peer, and this side will answer offers rather than
                    // make them.
                    peerId = from;
                    inviter = false;
                    send("chat-accepted", userAgent());
                    for (SessionListener listener : listeners) {
                        listener.onInvited(from);
                    }
                    break;
                case "chat-accepted":
                    for (SessionListener listener : listeners) {
                        listener.onAccepted(from);
                    }
                    break;
                case "chat-signal":
                    onSignal(json.getJSONObject("data"));
                    break;
                case "chat-negotiation-needed":
                    // Only the inviter offers, so the invitee ignores this message.
                    if (inviter) {
                        createOffer();
                    }
                    break;
                case "chat-closed":
                case "chat-denied":
                    // Reports the type string as the reason; the session stays open until close is
                    // called.
                    disconnected(type);
                    break;
                default:
                    // stream-type and the rest only describe the peer's side
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signals are ignored while there is no peer connection, before PeerConnectionTask has run or
     * after close.
     */
    private void onSignal(JSONObject data) throws JSONException {
        PeerConnection pc = peerConnection;
        if (pc == null) {
            return;
        }
        String type = data.getString("type");
        if ("candidates".equals(type)) {
            // A missing field throws JSONException, which handleMessage catches.
            IceCandidate candidate = new IceCandidate(data.getString("sdpMid"), data.getInt("sdpMLineIndex"),
                    data.getString("candidate"));
            // A candidate cannot be applied before a remote description exists, so it waits.
            if (pc.getRemoteDescription() == null) {
                pendingCandidates.add(candidate);
            } else {
                pc.addIceCandidate(candidate);
            }
            return;
        }
        // Any type other than candidates is read as the canonical SDP type, offer or answer.
        final SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type),
                data.getString("sdp"));
        pc.setRemoteDescription(new SessionSdpObserver() {
            @Override
            public void onSetSuccess() {
                // The success callback comes on a WebRTC thread, so the follow-up is queued back
                // onto the executor.
                run(new Runnable() {
                    @Override
                    public void run() {
                        PeerConnection pc = peerConnection;
                        for (IceCandidate candidate : pendingCandidates) {
                            pc.addIceCandidate(candidate);
                        }
                        pendingCandidates.clear();
                        if (sdp.type == SessionDescription.Type.ANSWER) {
                            // The answer ends the inviter's offer round; a renegotiation deferred
                            // meanwhile is offered now.
                            offering = false;
                            if (offerPending) {
                                offerPending = false;
                                createOffer();
                            }
                        } else if (sdp.type == SessionDescription.Type.OFFER && pc.signalingState() == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                            // answered already: the earlier offer's answer was set after this one came (stable again)
                            pc.createAnswer(new SessionSdpObserver() {
                                @Override
                                public void onCreateSuccess(SessionDescription answer) {
                                    // The answer goes through setLocalDescription, which applies
                                    // it and then sends it like an offer.
                                    setLocalDescription(answer);
                                }
                            }, sdpConstraints());
                        }
                    }
                });
            }
        }, sdp);
    }

    /**
     * Example: renegotiation is needed twice while the first offer waits; the first call sets
     * offering and creates an offer, the second only sets offerPending; the answer then clears
     * offering, and createOffer runs once more.
     */
    private void createOffer() {
        PeerConnection pc = peerConnection;
        if (pc == null) {
            return;
        }
        if (offering) {
            offerPending = true;
            return;
        }
        offering = true;
        // A creation failure goes to onCreateFailure, which reports a disconnect.
        pc.createOffer(new SessionSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription offer) {
                setLocalDescription(offer);
            }
        }, sdpConstraints());
    }

    /** Sets a made offer or answer as local description and sends it to the peer. */
    private void setLocalDescription(final SessionDescription sdp) {
        // Queued because onCreateSuccess arrives on a WebRTC thread.
        run(new Runnable() {
            @Override
            public void run() {
                PeerConnection pc = peerConnection;
                if (pc == null) {
                    return;
                }
                pc.setLocalDescription(new SessionSdpObserver() {
                    @Override
                    public void onSetSuccess() {
                        // Sent only after the description is applied, so the peer never receives
                        // an SDP this side failed to set; the data is {type, sdp}.
                        sendSignal(signal(sdp.type.canonicalForm(), "sdp", sdp.description));
                    }
                }, sdp);
            }
        });
    }

    /**
     * Offers and answers both ask to receive audio and video.
     */
    private static MediaConstraints sdpConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return constraints;
    }

    // PeerConnection.Observer (called on WebRTC's threads)

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
    }

    @Override
    public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
        run(new Runnable() {
            @Override
            public void run() {
                // CONNECTED may be reported again later; iceConnected limits onConnected to the
                // first time.
                if (newState == PeerConnection.IceConnectionState.CONNECTED && !iceConnected) {
                    iceConnected = true;
                    for (SessionListener listener : listeners) {
                        listener.onConnected();
                    }
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    // Only FAILED ends the call here; every other state is ignored.
                    disconnected("ice_failed");
                }
            }
        });
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        run(new Runnable() {
            @Override
            public void run() {
                // Builds {type: candidates, candidate, sdpMid, sdpMLineIndex}, the shape onSignal
                // parses.
                JSONObject data = signal("candidates", "candidate", candidate.sdp);
                try {
                    data.put("sdpMid", candidate.sdpMid);
                    data.put("sdpMLineIndex", candidate.sdpMLineIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendSignal(data);
            }
        });
    }

    @Override
    public void onAddStream(final MediaStream stream) {
        run(new Runnable() {
            @Override
            public void run() {
                // Renderers must be set before the stream arrives; a later assignment does not
                // attach them.
                List<VideoSink> sinks = remoteRenderers;
                if (sinks != null && !stream.videoTracks.isEmpty()) {
                    // Only the first video track feeds the sinks.
                    VideoTrack track = stream.videoTracks.get(0);
                    for (VideoSink sink : sinks) {
                        track.addSink(sink);
                    }
                }
                for (SessionListener listener : listeners) {
                    listener.onStreamAdded(stream);
                }
            }
        });
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
    }

    @Override
    public void onRenegotiationNeeded() {
        run(new Runnable() {
            @Override
            public void run() {
                // Renegotiation is dropped until an invitation has set the peer.
                if (peerId == null) {
                    return;
                }
                if (inviter) {
                    createOffer();
                } else {
                    // The invitee cannot offer, so it asks the inviter, whose handleMessage then
                    // calls createOffer.
                    send("chat-negotiation-needed", null);
                }
            }
        });
    }

    // helpers

    private void disconnected(String reason) {
        // Only notifies listeners; it neither closes the session nor the peer connection.
        for (SessionListener listener : listeners) {
            listener.onDisconnected(reason);
        }
    }

    /** Runs task on the executor unless the session is closed. */
    private void run(final Runnable task) {
        // Checked here to skip queuing, and again inside the wrapper because close may come
        // between queuing and running.
        if (closed) {
            return;
        }
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!closed) {
                        task.run();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // the session was closed meanwhile
        }
    }

    /**
     * Falls back to an empty object when USER_AGENT does not parse as JSON.
     */
    private static JSONObject userAgent() {
        try {
            return new JSONObject(WebRtcInfo.USER_AGENT);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Builds a chat-signal payload of the form {type, key: value}.
     */
    private static JSONObject signal(String type, String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void sendSignal(JSONObject data) {
        send("chat-signal", data);
    }

    private void send(String type, Object data) {
        // Read once, so the message goes to the peer known now; with no peer it is silently
        // dropped.
        String target = peerId;
        if (target == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            // A null payload is sent as JSON null, so every message carries a data field.
            message.put("data", data == null ? JSONObject.NULL : data);
            channel.sendMessage(target, message.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Failures end the session; the rest is left to each use. */
    private abstract class SessionSdpObserver implements SdpObserver {
        /**
         * Empty defaults, so each use overrides only the callbacks it needs.
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            // The error text from the library is passed on after a fixed prefix.
            disconnected("sdp_create_failure: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            disconnected("sdp_set_failure: " + error);
        }
    }
}
