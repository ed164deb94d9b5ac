/*
 * Settings store over one private SharedPreferences file. The constructor opens the file and
 * registers itself as its change listener. Every write to the file, through the save, put or write
 * aliases or through edit(), therefore reaches onSharedPreferenceChanged. That method wraps the
 * key and its stored value in a ConfigChangeEvent and hands it to each registered observer.
 * Readers use fixed defaults, or an overload that takes the caller's own default.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's key/value settings store (one SharedPreferences file). App creates the instance at
 * start-up; observers hear of every key written.
 */
public final class ConfigPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null until assigned from outside; getInstance creates nothing.
     */
    public static volatile ConfigPreferences instance;

    public final SharedPreferences prefs;
    /**
     * Copy-on-write, so an observer may register or unregister while an event is being dispatched.
     */
    private final CopyOnWriteArrayList<ConfigObserver> observers = new CopyOnWriteArrayList<>();

    public ConfigPreferences(Context context) {
        // For package a.b the file is a.b_config.
        prefs = context.getSharedPreferences(context.getPackageName() + "_config", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public static ConfigPreferences getInstance() {
        return instance;
    }

    public interface ConfigObserver {
        void onConfigurationChange(ConfigChangeEvent<?> event);
    }

    /** One written key and its new value. */
    public static final class ConfigChangeEvent<T> {
        public final String key;
        public final T value;

        public ConfigChangeEvent(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public boolean matchesKey(String name) {
            return name != null && name.equals(key);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The value is read back as stored (an Integer, String, Set and so on), or null when the
        // key was removed.
        ConfigChangeEvent<Object> event = new ConfigChangeEvent<>(key, sharedPreferences.getAll().get(key));
        for (ConfigObserver observer : observers) {
            observer.onConfigurationChange(event);
        }
    }

    public void registerListener(ConfigObserver observer) {
        // Ignores null and any observer already present by equals, so each observer is notified
        // once per change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterListener(ConfigObserver observer) {
        observers.remove(observer);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Such listeners receive the raw SharedPreferences callback, not a ConfigChangeEvent.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    /** "" when unset (the language screen checks its system row for an empty stored locale) */
    public String readString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int readInt(String key) {
        // An unset key falls back to intDefault: 1 for anchor_status, 0 otherwise.
        return prefs.getInt(key, intDefault(key));
    }

    public int getInt(String key) {
        return prefs.getInt(key, intDefault(key));
    }

    /** An unset anchor_status reads 1 (online): only a stored 0 is the user's own offline setting. */
    private static int intDefault(String key) {
        return "anchor_status".equals(key) ? 1 : 0;
    }

    /**
     * An explicit default bypasses intDefault: getInt("anchor_status", 0) returns 0 when the key
     * is unset.
     */
    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long readLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public boolean readBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public Set<String> readStringSet(String key) {
        // Null, not an empty set, when the key is unset.
        return prefs.getStringSet(key, null);
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }

    public void saveString(String key, String value) {
        // apply updates memory at once and writes the file in the background; observers hear of
        // the change through onSharedPreferenceChanged.
        prefs.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        saveString(key, value);
    }

    public void writeString(String key, String value) {
        saveString(key, value);
    }

    /** Value first, then key (as every caller writes it). */
    public void saveInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Value first, then key (as every caller writes it). */
    public void saveLong(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        // Same apply path as saveString.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public void writeBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }
}
