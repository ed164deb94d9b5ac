// Stand-in for WebRTC's Logging (WebRTC media has no JVM build): the log severities.
package org.webrtc;

public final class Logging {
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    private Logging() {
    }
}
