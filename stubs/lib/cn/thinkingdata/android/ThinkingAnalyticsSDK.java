// Stand-in for the ThinkingData analytics SDK (its back end is not here): tracked events are
// POSTed as JSON ({"#app_id", "data": [{"#type": "track", "#event_name", "#time",
// "#distinct_id", "properties"}]}) to the config's server url, one request per event, off the
// caller's thread; user properties go nowhere; the device id is a random id made per instance.
package cn.thinkingdata.android;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThinkingAnalyticsSDK {

    public enum ThinkingdataNetworkType {
        NETWORKTYPE_DEFAULT, NETWORKTYPE_WIFI, NETWORKTYPE_ALL
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN, APP_CRASH, APP_INSTALL
    }

    /** one instance per app id and server */
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "td-sender");
        thread.setDaemon(true);
        return thread;
    });

    private final TDConfig config;
    private final String deviceId = UUID.randomUUID().toString();
    private String distinctId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return instances.computeIfAbsent(config.appId + "|" + config.serverUrl, key -> new ThinkingAnalyticsSDK(config));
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
        if (config.serverUrl == null) {
            return;
        }
        String body;
        try {
            JSONObject event = new JSONObject();
            event.put("#type", "track");
            event.put("#event_name", eventName);
            event.put("#time", System.currentTimeMillis());
            event.put("#distinct_id", distinctId == null ? deviceId : distinctId);
            event.put("properties", properties == null ? new JSONObject() : properties);
            JSONObject batch = new JSONObject();
            batch.put("#app_id", config.appId);
            batch.put("data", new JSONArray().put(event));
            body = batch.toString();
        } catch (JSONException e) {
            return;
        }
        sender.execute(() -> post(body));
    }

    private void post(String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(config.serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // the event is lost, as the SDK drops what it cannot send
        }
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
