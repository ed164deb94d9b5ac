package rtc;

import android.content.Context;

import org.webrtc.EglBase;

/** The call's RtcClient, under the name the call and the camera manager use. */
public class RtcService extends RtcClient {
    public RtcService(Context context, EglBase eglBase) {
        super(context, eglBase);
    }
}
