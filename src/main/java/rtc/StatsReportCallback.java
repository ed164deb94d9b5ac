package rtc;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

import webrtc.Callback;

/** Receives a peer connection's stats: hands them to the client's stats listener and their text to callback. */
public class StatsReportCallback implements RTCStatsCollectorCallback {
    private final RtcClient client;
    private final Callback<String> callback;

    public StatsReportCallback(RtcClient client, Callback<String> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onStatsDelivered(RTCStatsReport report) {
        ConnectionStats stats = new ConnectionStats(report);
        RtcClient.StatsListener listener = client.statsListener;
        if (listener != null) {
            listener.onConnectionStatsUpdate(stats);
        }
        callback.onSuccess(stats.toString());
    }
}
