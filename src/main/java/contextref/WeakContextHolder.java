package contextref;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * A weak reference to the application context, and the preferences file whose entries, when it
 * holds more than one, stand in for the manifest meta-data (see App.onCreate).
 */
public final class WeakContextHolder {

    public static final WeakContextHolder INSTANCE = new WeakContextHolder();

    public WeakReference<Context> contextRef;

    private WeakContextHolder() {
    }

    public SharedPreferences getPreferences() {
        return contextRef.get().getSharedPreferences("meta_data", Context.MODE_PRIVATE);
    }
}
