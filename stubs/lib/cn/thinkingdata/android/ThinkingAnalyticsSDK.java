// Stand-in for the ThinkingData analytics SDK (analytics back end, not available here): events and
// user properties go nowhere; the device id is a random id made per instance.
package cn.thinkingdata.android;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class ThinkingAnalyticsSDK {

    public enum ThinkingdataNetworkType {
        NETWORKTYPE_DEFAULT, NETWORKTYPE_WIFI, NETWORKTYPE_ALL
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN, APP_CRASH, APP_INSTALL
    }

    private static ThinkingAnalyticsSDK instance;

    private final String deviceId = UUID.randomUUID().toString();
    private String distinctId;

    private ThinkingAnalyticsSDK() {
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK();
        }
        return instance;
    }

    public void setNetworkType(ThinkingdataNetworkType type) {
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void user_set(JSONObject properties) {
    }

    public void user_setOnce(JSONObject properties) {
    }

    public void setSuperProperties(JSONObject superProperties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void login(String accountId) {
    }
}
