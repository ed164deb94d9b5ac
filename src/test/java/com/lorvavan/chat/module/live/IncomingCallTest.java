package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.BaseCallFragment;
import com.lorvavan.chat.module.live.fragment.VideoCallFragment;
import com.lorvavan.chat.module.live.fragment.WebRtcFragment;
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
 * An anchor of the stand-in server calls the signed-in user from her app: the hub rings the user
 * (CallIn), the app's call-in receiver opens the call screen in the ring state, and the user
 * answers (the call connects over the hub and the WebRTC stand-in, then is hung up) or rejects.
 * While the user's own setting reads offline (anchor_status 0; unset reads online) the app turns
 * the call away. A rejected call's screen, closed before the gift guide hides itself (4 s), leaves
 * nothing behind that runs on it. Her call-back ring, answered near the end of its 12 s, connects.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private static final String ANCHOR = "anchor_20001@vshow.local";

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;
    private org.robolectric.android.controller.ActivityController<LiveActivity> screen;

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
    }

    @After
    public void stopXmpp() throws Exception {
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void anchorCallsAndTheUserAnswers() throws Exception {
        WebRtcFragment ring = ringingCall();
        assertEquals(ANCHOR, ring.peerId);
        idleUntil(() -> ring.ringBinding.nickname.length() > 0);

        ring.ringBinding.action.performClick();
        idleUntil(() -> ring.connected);
        assertEquals(Call.CallState.CALLING, ring.call.getCallState());
        assertEquals(View.GONE, ring.binding.panelContainer.getVisibility());
        assertEquals(AnchorApps.Status.BUSY, xmpp.anchors.status(ANCHOR));

        Call call = ring.call;
        ring.binding.iconClose.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        idleUntil(() -> call.isCallEnded() && xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
        assertEquals(Call.CallState.OVER, call.getCallState());
    }

    @Test
    public void offlineTurnsTheCallAwayAndRejectEndsIt() throws Exception {
        HomeActivity home = signIn();
        ConfigPreferences.getInstance().saveInt(0, "anchor_status");
        xmpp.anchors.call(ANCHOR, SessionManager.getCurrentJid());
        idleUntil(() -> xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
        assertNull(StandIns.nextStartedActivity(LiveActivity.class));
        ConfigPreferences.getInstance().saveInt(1, "anchor_status");

        WebRtcFragment ring = ringingCall();
        ring.ringBinding.avatar.performClick();
        idleUntil(() -> xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
        assertTrue(ring.getActivity().isFinishing());
        screen.pause().stop().destroy(); // the call screen closes before the gift guide's 4 s hide: nothing runs on it later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** her call-back ring answered near the end of its 12 s: connecting ends the ring's timeout, the call connects */
    @Test
    public void callbackRingAnsweredLateConnects() throws Exception {
        signInWithCoins();
        xmpp.anchors.requestCallback(ANCHOR, SessionManager.getCurrentJid());
        Intent[] ringIntent = new Intent[1];
        idleUntil(() -> ringIntent[0] != null || (ringIntent[0] = StandIns.nextStartedActivity(LiveActivity.class)) != null);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, ringIntent[0]).setup().get();
        BaseCallFragment ring = (BaseCallFragment) live.ringFragment;
        VideoCallFragment call = (VideoCallFragment) live.currentFragment;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ring.binding.action.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the ring's 12 s pass while connecting
        assertFalse(live.isFinishing());
        idleUntil(() -> call.connected);
        assertEquals(Call.CallState.CALLING, call.call.getCallState());

        Call connected = call.call;
        call.binding.iconClose.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        idleUntil(() -> connected.isCallEnded() && xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
    }

    /** signed in with coins (the user's own setting unset or online), the anchor calls: the ring screen */
    private WebRtcFragment ringingCall() throws Exception {
        signInWithCoins();

        xmpp.anchors.call(ANCHOR, SessionManager.getCurrentJid());
        Intent[] ringIntent = new Intent[1];
        idleUntil(() -> ringIntent[0] != null || (ringIntent[0] = StandIns.nextStartedActivity(LiveActivity.class)) != null);
        screen = Robolectric.buildActivity(LiveActivity.class, ringIntent[0]).setup();
        return (WebRtcFragment) screen.get().currentFragment;
    }

    /** signed in (once) with 300 coins, no free call, camera and microphone allowed */
    private void signInWithCoins() throws Exception {
        if (SessionManager.getCurrentJid() == null || SessionManager.getCurrentJid().isEmpty()) {
            signIn();
        }
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == 300);
        SessionManager.getInstance().requestFreeCall(); // an account with coins has no free call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** the splash screen signs in (config, visitor login, XMPP) and opens home */
    private static HomeActivity signIn() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** runs the main looper at the pace of real time (the ring screen times out) until done, for at most 30 s */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
