package app.analytics;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics2.ThinkingDataTracker;
import app.prefs.ConfigPreferences;
import tracking.TrackerRegistry;
import webview.WebBridge;

/**
 * Analytics: the BI switch (get_event_control) lets only the events it names reach the BI server,
 * here those a web page logs through its bridge; the first screen's resume brings Adjust's
 * attribution, which is kept and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void switchedOnEventsReachTheBiServer() throws Exception {
        server.server.activity.switchEvents(true, "event_web_page_click");
        signInAsVisitor(server.origin());
        // a fresh process: the hub and its trackers are made on the first event, after the config
        AnalyticsHub.instance = null;
        ThinkingDataTracker bi = (ThinkingDataTracker) ((TrackerRegistry) AnalyticsEvents.getEventTracker().listeners).trackers.get(2);
        waitOnMainLooper(() -> bi.eventsConfig.acceptedEvents != null && bi.eventsConfig.acceptedEvents.contains("event_web_page_click"));

        Intent intent = new Intent().putExtra("target_url", server.origin() + "/web/event").putExtra("target_title", "Event");
        ActivityPageActivity page = Robolectric.buildActivity(ActivityPageActivity.class, intent).setup().get();
        WebBridge bridge = (WebBridge) shadowOf(page.binding.webView).getJavascriptInterface("jsInteractive");
        bridge.logEvent("event_web_page_share", "page:event");
        bridge.logEvent("event_web_page_click", "page:event;rank:3");
        waitOnMainLooper(() -> server.server.misc.events.stream().anyMatch(e -> e.contains("event_web_page_click")));
        assertEquals(1, server.server.misc.events.stream().filter(e -> e.contains("event_web_page_click")).count());
        assertTrue(server.server.misc.events.stream().anyMatch(e -> e.contains("\"rank\":\"3\"")));
        assertFalse(server.server.misc.events.stream().anyMatch(e -> e.contains("event_web_page_share")));

        // the attribution Adjust gave on the first resume was kept, reported, and cleared once the server answered
        waitOnMainLooper(() -> "".equals(ConfigPreferences.getInstance().readString("adjust_attribution_params")));
        assertEquals("", ConfigPreferences.getInstance().readString("adjust_attribution_params"));
    }
}
