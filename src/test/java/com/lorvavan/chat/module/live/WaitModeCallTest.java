package com.lorvavan.chat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.WaitModeAnchorFragment;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.CircleCountDownView;
import com.parau.pro.videochat.R;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.session.SessionManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.xmpp.AnchorApps;
import stubs.xmpp.StandInXmppServer;

/**
 * The like on the discover page's top card, whose anchor sits in wait mode in her app: she likes
 * back with waitStatus 1 (her answer, come past the middle of the like dialog's countdown, closes
 * it before the countdown ends), so the call screen opens on the wait-mode page (WaitModeAnchorFragment);
 * its accept calls her, and the page goes when the call connects.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitModeCallTest {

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
    public void likeOnAWaitingAnchorThenAcceptCallsHer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Terms may be asked before the discover page is usable; the helper accepts them only if
        // they are shown.
        StandIns.agreeToTermsIfAsked(home);
        // The discover flow reads main info, so the match must not start before it is cached.
        idleUntil(() -> SessionManager.getInstance().mainInfoCache != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MatchCardFragment discover = home.binding.mainPager.getDiscoverFragment();
        discover.binding.coverLayout.findViewById(R.id.tv_start).performClick();
        idleUntil(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT);
        VCProto.MatchAnchorItem top = discover.getTopMatchItem();
        // Set before the like, so her like-back carries waitStatus 1 and the call screen opens in
        // wait mode.
        xmpp.anchors.setWaitMode(top.jid, true);

        // the like's answer comes when the like dialog's countdown (on the looper's clock) is past its middle
        ShadowChoreographer.setPaused(true);
        CompletableFuture<Void> answer = new CompletableFuture<>(); // the like's request held back till then
        // Work the click puts on the io scheduler is queued on the future and runs on another
        // thread once answer completes; the hook is cleared right after the click.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> answer.thenRunAsync(task)));
        discover.binding.panel.getTopView().findViewById(R.id.btn_like).performClick();
        RxJavaPlugins.setIoSchedulerHandler(null);
        CircleCountDownView countdown = discover.matchLikeDialog.contentBinding.countdownView;
        // With a total of 10000, for example, this waits until 6000 (integer math: 10000 * 3 / 5).
        idleUntil(() -> countdown.getCurrentDuration() >= countdown.getTotleDuration() * 3 / 5);
        answer.complete(null);
        long end = System.currentTimeMillis() + 30_000;
        // Real time passes for the response, but idle() does not move the clock, so the countdown
        // holds its place past three fifths.
        while (discover.matchLikeDialog.relationResponse == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle(); // the clock stands
        }
        idleUntil(() -> !discover.matchLikeDialog.dialog.isShowing());
        // If the dialog only closed because the countdown ran out, the current value would have
        // reached the total.
        assertTrue("the like-back closes the dialog before its countdown ends, at " + countdown.getCurrentDuration(),
                countdown.getCurrentDuration() < countdown.getTotleDuration());
        // Frames no longer wait on the looper's clock for the call screen that follows.
        ShadowChoreographer.setPaused(false);
        // Peeks, so the intent is still there for getNextStartedActivity below; other started
        // activities do not satisfy the wait.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null
                && LiveActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        Intent matched = shadowOf(home).getNextStartedActivity();
        assertTrue(matched.getBooleanExtra("is_wait_mode", false));
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, matched).setup().get();
        idleUntil(() -> live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WaitModeAnchorFragment);
        WaitModeAnchorFragment call = (WaitModeAnchorFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The helper's root being a child of panelContainer shows that the wait-mode page is the
        // one on screen.
        assertSame(call.binding.panelContainer, call.waitModeHelper.binding.getRoot().getParent()); // the wait-mode page
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.call_inviting, top.vcard.nickName),
                call.waitModeHelper.binding.statusText.getText().toString());
        call.waitModeHelper.binding.loadingAnim.performClick(); // accept: the call to her
        assertEquals(View.VISIBLE, call.waitModeHelper.binding.rootLayout.getVisibility()); // connecting
        idleUntil(() -> call.connected);
        // The connected call hides the wait-mode panel.
        assertEquals(View.GONE, call.binding.panelContainer.getVisibility());
        assertTrue("she picked up", AnchorApps.hasCalled(SessionManager.getCurrentJid()));
    }

    /** runs the main looper (and real time for the network threads) until done, for at most 30 s */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Thirty seconds of real time; the loop ends earlier as soon as done holds.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more, so a timeout fails here with the condition still false.
        assertTrue(done.getAsBoolean());
    }
}
