/*
 * Holds the BI event switch and the event allow-list, both read once from the "events_control"
 * shared preferences when constructed. Both fields are volatile, so a replacement written on
 * another thread is seen by readers such as ThinkingDataTracker.
 */
package app.analytics2;

import android.content.Context;

import com.lorvavan.chat.App;

import java.util.Set;

/**
 * event的配置
 */

public final class BiEventConfig {
    public volatile boolean enabled;
    /**
     * Null when no set was ever stored. The tracker then accepts every event.
     */
    public volatile Set<String> acceptedEvents;

    public final AppContextHolder context;

    public BiEventConfig(App app) {
        this.context = new AppContextHolder(app.getApplicationContext());
        acceptedEvents = context.appContext.getSharedPreferences("events_control", Context.MODE_PRIVATE)
                .getStringSet("bi_accept_events", null);
        enabled = context.appContext.getSharedPreferences("events_control", Context.MODE_PRIVATE)
                .getBoolean("enable_bi_events", true);
    }

    public final class AppContextHolder {
        public final Context appContext;

        public AppContextHolder(Context base) {
            appContext = base.getApplicationContext();
        }
    }
}
