package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.CallBackFragment;
import com.lorvavan.chat.module.live.fragment.StoryRingFragment;
import com.lorvavan.chat.module.live.fragment.VideoCallFragment;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.parau.pro.videochat.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.AnchorApps;
import stubs.xmpp.StandInXmppServer;

/**
 * The rings that stand for an anchor's call while the user places it: an anchor asks the user to
 * call her back (CallbackIQ, main info's enableCallback) and the call-back ring (CallBackFragment)
 * shows; answering it tells her so and calls her, and the ring gives way to the connected call.
 * An anchor's story message (type 46) rings the user likewise (StoryRingFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class RingCallTest {

    private static final String ANCHOR = "anchor_20001@vshow.local";

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
    }

    @After
    public void stopXmpp() throws Exception {
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void callbackRingIsAnsweredAndConnects() throws Exception {
        signInWithCoins();
        xmpp.anchors.requestCallback(ANCHOR, SessionManager.getCurrentJid());
        LiveActivity live = startedCallScreen();
        CallBackFragment ring = (CallBackFragment) live.ringFragment;
        VideoCallFragment call = (VideoCallFragment) live.currentFragment;

        ring.binding.action.performClick();
        idleUntil(() -> "accept".equals(xmpp.anchors.callbackAnswers.get(ANCHOR)));
        idleUntil(() -> call.connected);
        assertEquals(Call.CallState.CALLING, call.call.getCallState());
        assertNull(live.ringFragment);
        assertEquals(AnchorApps.Status.BUSY, xmpp.anchors.status(ANCHOR));
        hangUp(call);
    }

    @Test
    public void storyRingIsAnsweredAndConnects() throws Exception {
        signInWithCoins();
        xmpp.anchors.sendStoryCall(ANCHOR, SessionManager.getCurrentJid(), 2, "story_7");
        LiveActivity live = startedCallScreen();
        StoryRingFragment ring = (StoryRingFragment) live.ringFragment;
        assertEquals("story_7", ring.storyId);
        assertEquals(2, ring.step);
        VideoCallFragment call = (VideoCallFragment) live.currentFragment;

        ring.binding.action.performClick();
        idleUntil(() -> call.connected);
        assertEquals(ANCHOR, call.call.getCallee());
        assertNull(live.ringFragment);
        hangUp(call);
    }

    /** the hang-up button and its confirmation end the call (the anchor is online again) */
    private void hangUp(VideoCallFragment fragment) throws Exception {
        Call call = fragment.call;
        fragment.binding.iconClose.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        idleUntil(() -> call.isCallEnded() && xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
    }

    /** the splash screen signs in and opens home; the user gets coins, camera and microphone */
    private void signInWithCoins() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == 300);
        SessionManager.getInstance().requestFreeCall(); // an account with coins has no free call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** the call screen the app opened, built as the system would */
    private static LiveActivity startedCallScreen() throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> started[0] != null || (started[0] = StandIns.nextStartedActivity(LiveActivity.class)) != null);
        return Robolectric.buildActivity(LiveActivity.class, started[0]).setup().get();
    }

    /** runs the main looper at the pace of real time (the ring screens time out) until done, for at most 15 s */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
