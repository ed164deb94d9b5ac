package tracking;

import com.lorvavan.chat.App;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.analytics2.FacebookAnalytics;
import app.analytics2.FirebaseTracker;
import app.analytics2.ThinkingDataTracker;

/**
 * The analytics back ends every event is sent to, in this order.
 */
public final class TrackerRegistry {
    public final ArrayList<AnalyticsTracker> trackers = new ArrayList<>();

    public TrackerRegistry(App app) {
        trackers.add(new FirebaseTracker(app));
        trackers.add(new FacebookAnalytics(app));
        trackers.add(new ThinkingDataTracker(app));
    }
}
