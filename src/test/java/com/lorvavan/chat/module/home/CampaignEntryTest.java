package com.lorvavan.chat.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;
import com.parau.pro.videochat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.databinding.MatchCardBinding2;
import app.dialog.EntryPresenter;
import app.session.SessionManager;
import entrytype.EntryType;
import home.dialog.EntryHolder;
import webview.WebBridge;

/**
 * Campaign entries: with an activity running (ranking_activity), home shows its entry on the
 * Discover page where the server places it; a tap opens the activity's page in
 * ActivityPageActivity, which loads the server's page, and the page's script reaches the app
 * through its bridge (an event, then closePager). The entry's breathing light animates without
 * end, so the main looper runs on its own thread (Robolectric can't idle it through).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CampaignEntryTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /** on a cold start the config's answer comes before the container page has its view; the entry shows once home's pages are there, and again when main info brings the same-city page and home builds its pages again */
    @Test
    public void entryOnDiscoverOpensItsPage() throws Exception {
        server.server.openActivitiesAt(System.currentTimeMillis() - 1000);
        StandIns.signInAsVisitor(server.origin());
        EntryHolder.main = null; // a cold start: no entry held yet
        onMainThread(() -> {
            SessionManager.getInstance().updateMainInfo(null); // home builds its pages before main info comes
            return null;
        });
        ActivityController<HomeActivity> controller = onMainThread(() -> Robolectric.buildActivity(HomeActivity.class).create());
        HomeActivity home = controller.get();
        waitFor(() -> EntryHolder.main != null && !home.activityConfigLoader.requesting); // answered before the pages have views
        assertNull(home.binding.mainPager.getActivityContainerFragment().binding);
        onMainThread(() -> controller.start().postCreate(null).resume().visible());
        onMainThread(() -> {
            StandIns.agreeToTermsIfAsked(home);
            return null;
        });
        waitForEntryOnDiscover(home);
        onMainThread(() -> {
            SessionManager.getInstance().fetchMainInfo(null);
            return null;
        });
        waitFor(() -> home.sameCityShown);
        EntryPresenter entry = waitForEntryOnDiscover(home);

        onMainThread(() -> entry.entryView.findViewById(R.id.main_entry).performClick());
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 5_000; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(ActivityPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.origin() + "/activity/ranking-week-1", intent.getStringExtra("target_url"));
        assertEquals("Weekly ranking", intent.getStringExtra("target_title"));

        Intent pageIntent = intent;
        ActivityPageActivity page = onMainThread(() -> Robolectric.buildActivity(ActivityPageActivity.class, pageIntent).setup().get());
        assertEquals(server.origin() + "/activity/ranking-week-1", shadowOf(page.binding.webView).getLastLoadedUrl());
        WebBridge bridge = (WebBridge) shadowOf(page.binding.webView).getJavascriptInterface("jsInteractive");
        bridge.closePager();
        for (long end = System.currentTimeMillis() + 5_000; !page.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(page.isFinishing());
    }

    /** waits (15 s at most) until the held entry sits on the current Discover page, shown */
    private static EntryPresenter waitForEntryOnDiscover(HomeActivity home) throws InterruptedException {
        waitFor(() -> EntryHolder.main != null && ((EntryPresenter) EntryHolder.main.getEntry(EntryType.ENTRY_TYPE_MAIN)).entryView != null
                && home.binding.mainPager.getDiscoverFragment().binding != null
                && ((EntryPresenter) EntryHolder.main.getEntry(EntryType.ENTRY_TYPE_MAIN)).entryView.getParent() == home.binding.mainPager.getDiscoverFragment().binding.overlayLayout);
        EntryPresenter entry = (EntryPresenter) EntryHolder.main.getEntry(EntryType.ENTRY_TYPE_MAIN);
        MatchCardBinding2 discover = home.binding.mainPager.getDiscoverFragment().binding;
        assertTrue("entry on Discover", entry.entryView != null && entry.entryView.getParent() == discover.overlayLayout);
        assertEquals(View.VISIBLE, entry.entryView.getVisibility());
        return entry;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
    }

    /** runs the call on the main thread (its own thread in INSTRUMENTATION_TEST looper mode) */
    private static <T> T onMainThread(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }
}
