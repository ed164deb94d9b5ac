/*
 * Reads loosely typed values from a JSONObject and turns a missing object, a missing key or a
 * lookup error into an empty string; getBoolean coerces any value to a boolean.
 */
package app.chat.message;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static boolean getBoolean(String key, JSONObject resultJson) {
        try {
            Object value = getValue(key, resultJson);
            if (value instanceof Boolean) {
                return (boolean) value;
            } else {
                if (value != null) {
                    // Any non-Boolean value is parsed from its text, so "true" in any letter case
                    // gives true, while the empty string from getValue and JSON null give false.
                    return Boolean.parseBoolean(value.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Object getValue(String key, JSONObject resultJson) {
        if (resultJson == null) {
            return "";
        }
        try {
            return resultJson.has(key) ? resultJson.get(key) : "";
        } catch (JSONException e) {
        }
        return "";
    }
}
