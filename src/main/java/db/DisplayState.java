/*
 * Remembers, for one activity id, its firstShown and publishShown flags as a single JSON object in
 * ConfigPreferences. Only one id is kept: save overwrites the previous object, and load returns
 * both flags false when the saved id differs.
 */
package db;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.ConfigPreferences;

/**
 * What an activity's entries have already shown, kept under "current_activity_config" for the
 * current activity id. A new activity id starts with nothing shown.
 */
public final class DisplayState {
    public final String id;
    public boolean firstShown;
    public boolean publishShown;

    public DisplayState(String id) {
        this.id = id;
    }

    public static DisplayState load(String id) {
        DisplayState state = new DisplayState(id);
        String saved = ConfigPreferences.getInstance().getString("current_activity_config", "");
        try {
            // An empty or broken saved string throws JSONException here and leaves both flags
            // false.
            JSONObject json = new JSONObject(saved);
            // A null id never matches, so it always starts with nothing shown.
            if (id != null && id.equals(json.optString("id"))) {
                state.firstShown = json.optBoolean("firstShown");
                state.publishShown = json.optBoolean("publishShown");
            }
        } catch (JSONException ignored) {
        }
        return state;
    }

    public static void save(DisplayState state) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", state.id);
            json.put("firstShown", state.firstShown);
            json.put("publishShown", state.publishShown);
            ConfigPreferences.getInstance().saveString("current_activity_config", json.toString());
        } catch (JSONException ignored) {
        }
    }
}
