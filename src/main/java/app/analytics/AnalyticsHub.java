package app.analytics;

import androidx.appcompat.app.c0_2;

import com.lorvavan.chat.App;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tracking.TrackerRegistry;

/**
 * Fans events out to every registered tracker. Only the App constructor stores the registry in
 * listeners; after the other constructors, the notify methods throw ClassCastException.
 */
public final class AnalyticsHub {
    public static AnalyticsHub instance;
    public final Object context;
    public final Object listeners;

    public AnalyticsHub(i9.b_2 source) {
        listeners = Collections.synchronizedMap(new HashMap());
        this.context = source;
    }

    public AnalyticsHub(File file, ja.a_2 spec) {
        this.context = file;
        this.listeners = spec;
    }

    public final void notifyEvent(String str) {
        Iterator it = ((TrackerRegistry) ((c0_2) this.listeners).a).trackers.iterator();
        // Null entries are skipped, and trackers are called in registry order.
        while (it.hasNext()) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) it.next();
            if (analyticsTracker != null) {
                analyticsTracker.logScreen(str);
            }
        }
    }

    public final void notifyEventWithParams(String str, Map map) {
        Iterator it = ((TrackerRegistry) ((c0_2) this.listeners).a).trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) it.next();
            if (analyticsTracker != null) {
                analyticsTracker.logEventWithParams(str, map);
            }
        }
    }

    public final void notifyValueEvent(double value, String event, Map params) {
        Iterator it = ((TrackerRegistry) ((c0_2) this.listeners).a).trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) it.next();
            if (analyticsTracker != null) {
                analyticsTracker.logValueEvent(value, event, params);
            }
        }
    }

    /**
     * Builds the tracker registry that the notify methods reach through listeners.
     */
    public AnalyticsHub(App app) {
        listeners = new c0_2(4);
        this.context = app;
        ((c0_2) listeners).a = new TrackerRegistry(app);
    }
}
