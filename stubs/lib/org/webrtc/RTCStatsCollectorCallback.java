// Stand-in for WebRTC's RTCStatsCollectorCallback (WebRTC media has no JVM build): the receiver
// of a statistics report.
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
