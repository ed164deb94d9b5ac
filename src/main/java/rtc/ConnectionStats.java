package rtc;

import org.webrtc.RTCStatsReport;

import java.util.Map;

/** One sample of a call's connection statistics; toString is its entry in the stats log. */
public class ConnectionStats {
    public final long timestampUs;
    public final Map<String, ?> stats;

    public ConnectionStats(RTCStatsReport report) {
        this.timestampUs = report.getTimestampUs();
        this.stats = report.getStatsMap();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("timestampUs: ").append(timestampUs).append('\n');
        for (Map.Entry<String, ?> entry : stats.entrySet()) {
            builder.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        return builder.toString();
    }
}
