// Stand-in for the ThinkingData analytics SDK's config (analytics back end, not available here):
// holds the app id, server url and time zone; nothing is sent anywhere.
package cn.thinkingdata.android;

import android.content.Context;

import java.util.TimeZone;

public class TDConfig {
    public final Context context;
    public final String appId;
    public final String serverUrl;
    private TimeZone defaultTimeZone = TimeZone.getDefault();

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setDefaultTimeZone(TimeZone timeZone) {
        this.defaultTimeZone = timeZone;
    }

    public TimeZone getDefaultTimeZone() {
        return defaultTimeZone;
    }
}
