/*
 * Base class for analytics trackers. Each keeps a Context, and it offers static helpers that turn
 * parameter maps into string-only EventParams or into Bundles. Subclasses must implement screen
 * and event logging; value events and user properties are no-ops unless overridden.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

import app.analytics.params.EventParams;

public abstract class AnalyticsTracker {
    public final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }


    /**
     * Copies each entry as a string; keys and values must already be Strings or the cast throws
     * ClassCastException, which is why toStringMap exists.
     */
    public static Bundle toBundle(EventParams eventParams) {
        Bundle bundle = new Bundle();
        Iterator it = eventParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            bundle.putString((String) next.getKey(), (String) next.getValue());
        }
        return bundle;
    }

    // Converts every value to a string; null values become "null"
    public static EventParams toStringMap(Map map) {
        EventParams eventParams = new EventParams();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = map.get(key);
            eventParams.put(key, value == null ? "null" : String.valueOf(value));
        }
        return eventParams;
    }

    public abstract void logScreen(String screenName);

    public abstract void logEventWithParams(String event, Map<String, Object> params);

    /**
     * Default does nothing, so trackers that don't override it silently drop value events sent by
     * AnalyticsHub.
     */
    public void logValueEvent(double value, String event, Map<String, Object> params) {
    }

    /**
     * Also a no-op by default.
     */
    public void setUserProperties(Map<String, Object> params) {
    }
}
