package webrtc;

import android.os.Build;

@SuppressWarnings("unused")
public final class WebRtcInfo {
    /**
     * The Android release string is read once when the class loads and inserted into this
     * JSON-like text.
     */
    public static final String USER_AGENT = "{'runtime':{'name':'webrtc','version':'54'},'sdk':{'type':'Android','version':3.4},'os':{'name':'Android', 'version':"+ Build.VERSION.RELEASE+"}}";
}
