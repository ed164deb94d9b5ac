/*
 * Spreads analytics calls across every tracker held by a TrackerRegistry built from the App passed
 * to the constructor. Each notify method walks the registry's tracker collection in iteration
 * order, skips null entries, and calls one matching tracker method with unchanged arguments.
 * Nothing is buffered, so a tracker that throws stops delivery to the trackers after it.
 */
package app.analytics;

import com.lorvavan.chat.App;

import java.util.Iterator;
import java.util.Map;

import tracking.TrackerRegistry;

/**
 * Fans events out to every registered tracker.
 */
public final class AnalyticsHub {
    public static AnalyticsHub instance;
    public final Object context;
    /**
     * Typed as Object but always holds the TrackerRegistry made in the constructor, so each notify
     * method casts it before reading its trackers.
     */
    public final Object listeners;

    public final void notifyEvent(String eventName) {
        Iterator it = ((TrackerRegistry) this.listeners).trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) it.next();
            if (analyticsTracker != null) {
                // The event name is passed to each tracker's logScreen, so a plain event arrives
                // at trackers as a screen log.
                analyticsTracker.logScreen(eventName);
            }
        }
    }

    public final void notifyEventWithParams(String eventName, Map map) {
        Iterator it = ((TrackerRegistry) this.listeners).trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) it.next();
            if (analyticsTracker != null) {
                analyticsTracker.logEventWithParams(eventName, map);
            }
        }
    }

    public final void notifyValueEvent(double value, String event, Map params) {
        Iterator it = ((TrackerRegistry) this.listeners).trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker analyticsTracker = (AnalyticsTracker) it.next();
            if (analyticsTracker != null) {
                analyticsTracker.logValueEvent(value, event, params);
            }
        }
    }

    public AnalyticsHub(App app) {
        this.context = app;
        // The registry gets the same App as context, so trackers and hub share one application
        // context.
        listeners = new TrackerRegistry(app);
    }
}
