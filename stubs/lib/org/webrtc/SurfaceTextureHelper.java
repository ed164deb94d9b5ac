// Stand-in for WebRTC's SurfaceTextureHelper (WebRTC media has no JVM build): the texture and
// thread a camera capturer delivers frames on; the stand-in holds only its thread name.
package org.webrtc;

public class SurfaceTextureHelper {
    private final String threadName;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {
    }
}
