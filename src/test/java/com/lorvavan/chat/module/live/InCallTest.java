package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.lorvavan.chat.module.billing.ui.intent.ChannelPickerDialog;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.parau.pro.videochat.R;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.AnchorApps;
import stubs.xmpp.StandInXmppServer;

/**
 * What a caller does in a connected call to one of the stand-in server's anchors (placed as
 * OutgoingCallTest places it, at the anchor's price of 60 coins a minute).
 */
@RunWith(RobolectricTestRunner.class)
public class InCallTest {

    static final String ANCHOR = "anchor_20001@vshow.local";

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    /** the stand-in's free first call off, as the start command's -Dstub.freecall=false */
    @BeforeClass
    public static void freeCallOff() {
        System.setProperty("stub.freecall", "false");
    }

    @AfterClass
    public static void freeCallOn() {
        System.clearProperty("stub.freecall");
    }

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
        // frames come at their vsync times on the looper's clock: unpaused, each vsync an
        // animation asks for moves the clock on by a frame, and the call screen's endless
        // animations (ripple, count-down digits) would run the clock minutes ahead in one idle
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopXmpp() throws Exception {
        StandIns.stopXmpp(xmpp);
    }

    /**
     * Coins for two minutes: the connected call warns that they run short and counts down on the
     * looper's clock; when the two minutes are up the call hangs up by itself.
     */
    @Test
    public void callEndsWhenTheCoinsRunOut() throws Exception {
        LiveActivity live = connectedCall(server, 120);
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(live.getResources().getQuantityString(R.plurals.video_chat_recharge_dialog_desc, 2, 2),
                ((android.widget.TextView) warning.findViewById(R.id.tv_desc)).getText().toString());
        Call call = fragment.call;

        // a minute and a half later the call still runs
        advance(Duration.ofSeconds(90));
        assertEquals(Call.CallState.CALLING, call.getCallState());
        assertEquals(View.VISIBLE, fragment.binding.countDownView.getVisibility());
        // at two minutes it ends, and the anchor is free again
        advance(Duration.ofSeconds(31));
        idleUntil(() -> call.isCallEnded() && xmpp.anchors.status(ANCHOR) == AnchorApps.Status.ONLINE);
        assertTrue(live.isFinishing());
    }

    /**
     * In the call: the gift button opens the gift panel with the server's gifts, a tap on one sends
     * it to the anchor; the blur switch blurs the caller's video for her; report opens the report
     * dialog.
     */
    @Test
    public void giftBlurAndReportInTheCall() throws Exception {
        LiveActivity live = connectedCall(server, 300);
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        String sid = fragment.call.getSid();

        live.findViewById(R.id.iv_gift_lottie).performClick();
        advance(Duration.ofSeconds(1)); // the panel slides in
        assertEquals(View.VISIBLE, fragment.binding.giftsView.getVisibility());
        List<View> names = new ArrayList<>();
        idleUntil(() -> !collect(fragment.binding.giftsView, R.id.tv_name, names).isEmpty());
        View rose = null;
        for (View name : names) {
            rose = "Rose".contentEquals(((TextView) name).getText()) ? (View) name.getParent() : rose;
        }
        assertNotNull("the server's gifts are offered", rose);
        rose.performClick();
        idleUntil(() -> xmpp.anchors.inbox(ANCHOR).stream().anyMatch(body -> body.contains("g_rose")));
        idleUntil(() -> AccountUtils.getGemsBalance() == 290); // paid: the balance the server gives after the gift
        advance(Duration.ofSeconds(2)); // the panel's coins count down to it
        assertEquals("290", fragment.binding.giftsView.binding.titleText.getText().toString());

        fragment.binding.switchBox.performClick(); // the blur switch
        assertTrue(fragment.binding.switchBox.isChecked());
        idleUntil(() -> xmpp.anchors.blurred(sid));

        live.findViewById(R.id.iv_report).performClick();
        advance(Duration.ofSeconds(1));
        assertNotNull(fragment.getFragmentManager().findFragmentByTag("ReportFragment"));
    }

    /**
     * Without the coins for a minute (a new account, and no free call: the stand-in's free first call is off) the call offers a recharge first (its two offers laid out apart; a tap on one opens the channel picker); Google Play (its stand-in)
     * sells nothing, so the purchase ends in the purchase-failed path and the call does not start;
     * closing the recharge leaves the call screen.
     */
    @Test
    public void rechargeFromTheCallIsRefused() throws Exception {
        LiveActivity live = connectedCall(server, 0);
        assertFalse(ApiProvider.requestFreeCall().blockingFirst().isFreeNonMatchCall); // free_call_info_v2 agrees
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        FragmentManager fragments = fragment.getChildFragmentManager();
        idleUntil(() -> fragments.findFragmentByTag("tag_video_chat") != null);
        LiveRechargeDialogFragment recharge = (LiveRechargeDialogFragment) fragments.findFragmentByTag("tag_video_chat");
        RecyclerView list = recharge.binding.listView;
        idleUntil(() -> list.getChildCount() == 2); // the two offers, as the dialog lays them out
        View coins = list.getChildAt(0).findViewById(R.id.tv_coins), price = list.getChildAt(0).findViewById(R.id.price);
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom() && coins.getRight() < price.getLeft() && coins.getWidth() > 0);
        list.getChildAt(0).performClick();
        // the channel picker: pay with Google Play (its first row, chosen)
        idleUntil(() -> recharge.getChildFragmentManager().findFragmentByTag("ChannelPickerDialog") != null);
        ChannelPickerDialog picker = (ChannelPickerDialog) recharge.getChildFragmentManager().findFragmentByTag("ChannelPickerDialog");
        idleUntil(() -> picker.channels.size() == 3 && "GOOGLEPAY".equals(picker.paymentHelper.getChannelType()));
        picker.binding.imageView.performClick();
        idleUntil(() -> live.getSupportFragmentManager().findFragmentByTag("PayErrorDialogFragment") != null); // the payment failed
        assertEquals(Call.CallState.IDLE, fragment.call.getCallState());
        assertTrue(fragment.call.getSid().isEmpty()); // never offered to the hub

        recharge.binding.imageView.performClick(); // close
        idleUntil(live::isFinishing);
    }

    /** the views with this id under root */
    private static List<View> collect(View root, int id, List<View> found) {
        found.clear();
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == id) {
                found.add(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return found;
    }

    /** signs in, gives the account coins (test code: the stand-ins sell none) and calls the anchor; with coins, until the call connects */
    static LiveActivity connectedCall(StandIns.Server server, int coins) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        server.server.giveCoins(SessionManager.getCurrentJid(), coins);
        SessionManager.getInstance().requestAccountInfo(null);
        StandIns.waitOnMainLooper(() -> AccountUtils.getInstance().getGemsBalance() == coins);
        SessionManager.getInstance().requestFreeCall(); // an account with coins has no free call
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LiveActivity.startCall(home, ANCHOR, "star_video", null, "profile", false, 60);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        if (coins >= 60) { // a minute's price
            idleUntil(() -> fragment.connected);
        }
        return live;
    }

    /** moves the main looper's clock on in one-second steps, running what falls due */
    static void advance(Duration time) {
        for (long s = 0; s < time.getSeconds(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** runs the main looper (and real time for the network threads) until done, for at most 15 s */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
