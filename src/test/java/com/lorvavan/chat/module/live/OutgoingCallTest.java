package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.history.HistoryItem;
import app.history.VideoHistoryFragment;
import co.weldania.xmpp.webrtc.xmpp.Call;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.messages.MessagesFragment;
import com.lorvavan.chat.module.messages.videohistory.VideoHistoryActivity;
import com.lorvavan.chat.module.notify.NotifyRequestDialogActivity;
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
 * An outgoing call to one of the stand-in server's anchors, placed as the app's callers place it
 * (LiveActivity.startCall): the call screen rings, the anchor's app picks up, the call connects
 * over the hub and the WebRTC stand-in, and the hang-up button ends it (SessionTerminate: the
 * anchor is online again).
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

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
    public void callRingsConnectsAndHangsUp() throws Exception {
        HomeActivity home = signIn();
        // coins for five minutes at the anchor's price (test code: the billing stand-in sells nothing)
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        SessionManager.getInstance().requestFreeCall(); // an account with coins has no free call
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == 300 && !SessionManager.getInstance().isTranslateEnabled());

        LiveActivity.startCall(home, ANCHOR, "star_video", null, "profile", false, 60);
        Intent callIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull(callIntent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, callIntent).setup().get();
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;

        // ringing: the hub gave the call its sid and the anchor's phone rings
        idleUntil(() -> fragment.call != null && !fragment.call.getSid().isEmpty());
        assertEquals(Call.CallState.IDLE, fragment.call.getCallState());
        assertEquals(View.VISIBLE, fragment.binding.includedBar.getRoot().getVisibility());

        // the anchor picks up: the call connects and she is busy
        idleUntil(() -> fragment.connected);
        assertEquals(Call.CallState.CALLING, fragment.call.getCallState());
        assertEquals(AnchorApps.Status.BUSY, xmpp.anchors.status(ANCHOR));

        // hang up, and confirm in the dialog
        Call call = fragment.call;
        fragment.binding.iconClose.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View hangUp = dialog.findViewById(R.id.btn_negative);
        assertTrue(hangUp.isShown() && hangUp.getWidth() > 0 && hangUp.getHeight() > 0);
        hangUp.performClick();
        idleUntil(() -> call.isCallEnded() && xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
        assertEquals(Call.CallState.OVER, call.getCallState());
        assertTrue(live.isFinishing());
    }

    /** a busy anchor refuses the call: the missed-call prompt (request dialog 1003) names her */
    @Test
    public void refusedCallPromptNamesTheAnchor() throws Exception {
        HomeActivity home = signIn();
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == 300);
        xmpp.anchors.setStatus(ANCHOR, AnchorApps.Status.BUSY);
        LiveActivity.startCall(home, ANCHOR, "star_video", null, "profile", false, 60);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Intent[] prompt = new Intent[1]; // she refused: the prompt opens
        idleUntil(() -> prompt[0] != null || (prompt[0] = StandIns.nextStartedActivity(NotifyRequestDialogActivity.class)) != null);
        NotifyRequestDialogActivity dialog = Robolectric.buildActivity(NotifyRequestDialogActivity.class, prompt[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = dialog.fragment.requireDialog().findViewById(R.id.anchor_name);
        assertEquals("Mira", name.getText().toString()); // the stand-in's first anchor
    }

    /** the call just hung up is listed in the call history, opened from the messages tab */
    @Test
    public void finishedCallIsInTheHistory() throws Exception {
        HomeActivity home = signIn();
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        SessionManager.getInstance().requestFreeCall(); // an account with coins has no free call
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == 300 && !SessionManager.getInstance().isTranslateEnabled());
        LiveActivity.startCall(home, ANCHOR, "star_video", null, "profile", false, 60);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        idleUntil(() -> fragment.connected);
        fragment.binding.iconClose.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        idleUntil(() -> live.isFinishing());

        home.binding.mainPager.setCurrentItem(com.lorvavan.chat.module.home.HomeViewPager.INDEX_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
        MessagesFragment messages = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            messages = f instanceof MessagesFragment ? (MessagesFragment) f : messages;
        }
        messages.binding.historyButton.performClick();
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        VideoHistoryFragment list = (VideoHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idleUntil(() -> list.adapter != null && list.adapter.getItemCount() == 1);
        HistoryItem row = (HistoryItem) list.adapter.items.get(0);
        assertEquals(ANCHOR, row.getJid());
        assertEquals(1, row.videoInfo.getVideoType()); // answered: the row reads Connected, not No answer
        assertEquals(View.GONE, list.binding.emptyView.getVisibility()); // a row: the empty view stays hidden
        // her online status loaded (the stand-in answers online): her row's dot is shown, green
        ImageView[] icon = new ImageView[1];
        idleUntil(() -> list.binding.listView.getChildCount() == 1 && (icon[0] = list.binding.listView.getChildAt(0).findViewById(R.id.iv_anchor_online)).isShown());
        assertTrue(icon[0].getWidth() > 0 && icon[0].getHeight() > 0);
        assertEquals(R.drawable.dot_green, shadowOf(icon[0].getDrawable()).getCreatedFromResId());
    }

    /** the splash screen signs in (config, visitor login, XMPP) and opens home */
    private static HomeActivity signIn() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** runs the main looper (and real time for the network threads) until done, for at most 15 s */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
