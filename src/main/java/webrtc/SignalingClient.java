/*
 * Asynchronous signaling channel: connect to a target, send it text messages, disconnect, and
 * receive connection and message notifications through registered observers.
 */
package webrtc;

public interface SignalingClient {
    void connect(String target, Callback<String> callback);

    void sendMessage(String target, String message, Callback<Void> callback);

    void addObserver(SignalingObserver signalingObserver);

    void disconnect(Callback<Void> callback);

    public interface SignalingObserver {
        void onConnected();

        void onMessage(String from, String message);
    }
}
