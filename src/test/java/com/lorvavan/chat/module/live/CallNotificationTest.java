package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import co.weldania.xmpp.XMPPManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvavan.chat.App;
import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.fcm.MessagingService;
import com.lorvavan.chat.module.live.fragment.WebRtcFragment;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.splash.SplashActivity;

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

import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.StandInXmppServer;

/**
 * A call while the app's chat connection is down: the hub can't ring the user and sends her phone
 * a call push instead (handed to the messaging service as FCM would). The push keeps the call's id
 * (App.pendingCallId) and brings the connection back; the hub rings again, and the call screen
 * rings for the call, marked as come through the push ("fcm"); the user answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {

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
    public void callPushBringsTheRingBack() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null && XMPPManager.shared().isConnectedAndAuthenticated());
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == 300);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        ConfigPreferences.getInstance().saveInt(1, "anchor_status");

        // the phone sleeps: the chat connection is closed, so the anchor's call can't ring
        XMPPManager.shared().getConnection().disconnect();
        Thread.sleep(300);
        String sid = xmpp.anchors.call(ANCHOR, SessionManager.getCurrentJid());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(StandIns.nextStartedActivity(LiveActivity.class));

        Bundle push = new Bundle();
        push.putString("from", "push-sender");
        push.putString("google.message_id", "0:2");
        push.putString("notify_action", NotifyActionType.ACTION_CALL.toString());
        push.putString("notify_sid", sid);
        push.putString("notify_caller", ANCHOR);
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        Intent[] ringIntent = new Intent[1];
        idleUntil(() -> ringIntent[0] != null || (ringIntent[0] = StandIns.nextStartedActivity(LiveActivity.class)) != null);
        assertEquals(sid, ringIntent[0].getStringExtra("callid"));
        assertNull(App.pendingCallId);
        WebRtcFragment ring = (WebRtcFragment) Robolectric.buildActivity(LiveActivity.class, ringIntent[0]).setup().get().currentFragment;
        assertEquals(ANCHOR, ring.peerId);
        assertEquals("fcm", LiveHelper.getCallSource(ring.call));

        ring.ringBinding.action.performClick();
        idleUntil(() -> ring.connected);
    }

    /** runs the main looper at the pace of real time (the ring screen times out) until done, for at most 30 s (a busy machine connects slowly) */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
