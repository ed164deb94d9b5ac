// Stand-in for WebRTC's EglBase (WebRTC media has no JVM build): the shared EGL context the
// renderers and the capturer are set up with. The stand-in holds no EGL state.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context eglBaseContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }

    public void release() {
    }
}
