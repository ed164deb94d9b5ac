// Stand-in for WebRTC's VideoCapturer (WebRTC media has no JVM build): a source of video frames
// that is set up with a texture helper and a capturer observer, then started.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
