/*
 * Builds analytics parameter maps on top of the common base parameters.
 */
package app.analytics.params;

import app.analytics.AnalyticsEvents;

public final class EventParamsBuilder {

    /** The common event parameters plus the two given pairs. */
    public static EventParams<String, Object> create(String key1, Object value1, String key2, Object value2) {
        EventParams<String, Object> params = AnalyticsEvents.createBaseParams();
        // put replaces an existing value, so a base key given here is overwritten, and if key1
        // equals key2, value2 wins.
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
