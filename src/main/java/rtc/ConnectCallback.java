/*
 * Turns the result of the signaling connect into the client's connected flag and state, then tells
 * the client's observer, if one is set.
 */
package rtc;

import webrtc.Callback;

/** The answer of the session's signaling connect: the client is connected, or the call is over. */
public class ConnectCallback implements Callback<String> {
    private final RtcClient client;

    public ConnectCallback(RtcClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(String id) {
        // Flag and state are set before the observer is told, so the observer already reads them
        // as connected.
        client.connected = true;
        client.state = RtcClient.RtcState.CONNECTED;
        RtcClient.RtcObserver observer = client.observer;
        if (observer != null) {
            observer.onServerConnected();
        }
    }

    @Override
    public void onFailure(Exception e) {
        client.connected = false;
        client.state = RtcClient.RtcState.DISCONNECTED;
        RtcClient.RtcObserver observer = client.observer;
        if (observer != null) {
            observer.onServerDisconnected(e.getMessage());
        }
    }
}
