// Stand-in for WebRTC's RTCStatsReport (WebRTC media has no JVM build): statistics by id; with no
// media there are none.
package org.webrtc;

import java.util.Collections;
import java.util.Map;

public class RTCStatsReport {
    private final long timestampUs;

    RTCStatsReport(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    public long getTimestampUs() {
        return timestampUs;
    }

    public Map<String, Object> getStatsMap() {
        return Collections.emptyMap();
    }
}
