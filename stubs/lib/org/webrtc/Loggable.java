// Stand-in for WebRTC's Loggable (WebRTC media has no JVM build): a receiver of the library's log.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
