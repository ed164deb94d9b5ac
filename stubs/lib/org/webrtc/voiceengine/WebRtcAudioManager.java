// Stand-in for WebRTC's WebRtcAudioManager (WebRTC media has no JVM build): audio device
// settings, kept but unused here.
package org.webrtc.voiceengine;

public final class WebRtcAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    private WebRtcAudioManager() {
    }

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
