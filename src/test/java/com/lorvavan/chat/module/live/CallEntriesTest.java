package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.display.TransparentActionsActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.mine.UserDetailAnchorFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ConfigPreferences;
import app.session.AccountUtils;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.AnchorApps;
import stubs.xmpp.StandInXmppServer;

/**
 * A call from the discover page's card: the like on the top card, the anchor (online) likes back,
 * the match page's video call calls her and the call connects; a new account has no coins, so it
 * goes through as the account's free first call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallEntriesTest {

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
    public void cardLikeCallsTheAnchorFree() throws Exception {
        HomeActivity home = signIn();
        MatchCardFragment discover = cards(home);
        VCProto.MatchAnchorItem top = discover.getTopMatchItem();

        discover.binding.panel.getTopView().findViewById(R.id.btn_like).performClick();
        // she likes back while the like dialog counts down: the call starts
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null
                && LiveActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        Intent matched = shadowOf(home).getNextStartedActivity();
        assertEquals(top.jid, matched.getStringExtra("EXTRA_CONTACT"));
        assertNotNull(matched.getParcelableExtra("first_call"));
        LiveActivity success = Robolectric.buildActivity(LiveActivity.class, matched).setup().get();
        idleUntil(() -> success.findViewById(R.id.call_ic) != null);
        success.findViewById(R.id.call_ic).performClick(); // the match page's video call

        Intent callIntent = shadowOf(success).getNextStartedActivity();
        assertEquals(top.jid, callIntent.getStringExtra("EXTRA_CONTACT"));
        assertEquals(0, AccountUtils.getGemsBalance()); // no coins: the free first call
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, callIntent).setup().get();
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        idleUntil(() -> fragment.connected);
        assertTrue(fragment.firstCallManager.isFreeFirstCall());
        assertTrue("she picked up", AnchorApps.hasCalled(SessionManager.getCurrentJid()));
    }

    /**
     * A call from an anchor's profile opened from a Discover card (the Video call button of its chat bar), the account's free first call: when the
     * free time is over the call ends and the free-call evaluation asks to call her again, which
     * places the call.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void profileCallEndsWithFreeCallEvaluation() throws Exception {
        HomeActivity home = signIn();
        MatchCardFragment discover = cards(home);
        String anchor = discover.getTopMatchItem().jid;
        discover.binding.panel.getTopView().performClick(); // her card opens her profile
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        UserDetailAnchorFragment page = (UserDetailAnchorFragment) detail.contentFragment;
        idleUntil(() -> page.binding.overlayFrame.getVisibility() == View.GONE && page.binding.topBar.getVisibility() == View.VISIBLE);
        assertTrue(detail.findViewById(R.id.view_call).isShown()); // main info shows a card's profile its Video call
        detail.findViewById(R.id.view_call).performClick();

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        idleUntil(() -> fragment.connected);
        assertTrue(fragment.firstCallManager.isFreeFirstCall());
        // the free time runs out: the call ends, and the evaluation opens
        idleUntil(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent actions = shadowOf(live).getNextStartedActivity();
        assertEquals(2, actions.getIntExtra("Actions", 0));
        TransparentActionsActivity evaluation = Robolectric.buildActivity(TransparentActionsActivity.class, actions).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View card = (View) dialog.findViewById(R.id.tv_ok).getParent().getParent(); // the rating card
        idleUntil(() -> card.getWidth() > 0);
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        assertEquals(at[0], card.getResources().getDisplayMetrics().widthPixels - at[0] - card.getWidth(), 2); // centred: equal gaps left and right
        dialog.findViewById(R.id.tv_ok).performClick(); // call her again
        Intent again = shadowOf(evaluation).getNextStartedActivity();
        assertEquals(anchor, again.getStringExtra("EXTRA_CONTACT"));
    }

    /** the splash screen signs in (config, visitor login, XMPP) and opens home; main info loaded */
    private static HomeActivity signIn() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        StandIns.agreeToTermsIfAsked(home);
        idleUntil(() -> SessionManager.getInstance().mainInfoCache != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        return home;
    }

    /** the tap on the discover page's start brings its cards */
    private static MatchCardFragment cards(HomeActivity home) throws InterruptedException {
        match.MatchAnchorRepository.instance = null; // the shared loader, still observed by the other test's home, would not load again
        MatchCardFragment discover = home.binding.mainPager.getDiscoverFragment();
        discover.binding.coverLayout.findViewById(R.id.tv_start).performClick();
        idleUntil(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT);
        return discover;
    }

    /** runs the main looper (and real time for the network threads) until done, for at most 30 s */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
