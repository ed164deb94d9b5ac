// Stand-in for WebRTC's SdpObserver (WebRTC media has no JVM build): the result of creating or
// setting a session description.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
