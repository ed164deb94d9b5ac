package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.ShowVideoBinding;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.show.ShowFragment;
import billing2.LanveBexFragment;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.parau.pro.videochat.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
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
import config.AppConfigHolder;
import stubs.play.PlayStore;
import stubs.xmpp.AnchorApps;
import stubs.xmpp.StandInXmppServer;

/**
 * The show tab (on for a signed-in user): its first-visit notice, then the start, which for a new
 * account (no free rounds, no VIP) opens the VIP sheet; with VIP bought (the Play stand-in set to
 * paid by this test) the start fills the four windows with anchors waiting for a call; a tap on a
 * window's card opens her profile, and a tap on its call button calls her: the call connects.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowWindowsTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
    }

    @After
    public void stop() throws Exception {
        PlayStore.current = new PlayStore();
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void vipGateThenWindowCall() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        StandIns.agreeToTermsIfAsked(home);

        home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_SHOW).performClick();
        ShowFragment show = (ShowFragment) home.binding.mainPager.getCurrentFragment();
        FragmentManager fragments = home.getSupportFragmentManager();
        idleUntil(() -> show.getChildFragmentManager().findFragmentByTag("ShowNoticeDialog") != null);
        DialogFragment notice = (DialogFragment) show.getChildFragmentManager().findFragmentByTag("ShowNoticeDialog");
        notice.requireDialog().findViewById(R.id.fl_got).performClick();

        // showing the page starts it: no free rounds and no VIP, so the VIP sheet
        idleUntil(() -> fragments.findFragmentByTag("LanveBexFragment") != null);
        LanveBexFragment sheet = (LanveBexFragment) fragments.findFragmentByTag("LanveBexFragment");
        PaidPlayStore play = new PaidPlayStore();
        PlayStore.current = play;
        BillingHelper.getInstance().billingManager.publicKey = play.publicKey();
        idleUntil(() -> sheet.adapter.getItemCount() == 2);
        CoinStoreTest.firstRow(sheet.binding.pagerList).performClick();
        sheet.binding.titleText.performClick();
        CoinStoreTest.payWithGooglePlay(sheet.getChildFragmentManager());
        idleUntil(AccountUtils::isVip);

        // coins for the call (test code: the billing stand-in sells nothing to this account)
        server.server.giveCoins(SessionManager.getCurrentJid(), 300);
        SessionManager.getInstance().requestAccountInfo(null);
        SessionManager.getInstance().requestFreeCall(); // an account with coins has no free call
        idleUntil(() -> AccountUtils.getGemsBalance() == 300 && !SessionManager.getInstance().isTranslateEnabled());
        show.binding.titleText.performClick();
        AtomicReference<ShowVideoBinding> window = new AtomicReference<>();
        idleUntil(() -> {
            for (ShowVideoBinding item : show.binding.windowsView.items) {
                window.set(item.thumbnail.isEnabled() && item.thumbnail.getVisibility() == View.VISIBLE ? item : window.get());
            }
            return window.get() != null;
        });
        String name = window.get().durationView.getText().toString();
        window.get().constraintRoot.performClick(); // the card body opens her profile, no call
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        Thread.sleep(1000); // the windows take one tap a second (of the device's clock)
        window.get().thumbnail.performClick();

        Intent callIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull(callIntent);
        assertEquals(LiveActivity.class.getName(), callIntent.getComponent().getClassName());
        String anchor = callIntent.getStringExtra("EXTRA_CONTACT");
        assertTrue(name, !name.isEmpty() && anchor.startsWith("anchor_"));
        assertEquals(anchor, profile.getStringExtra("jid"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, callIntent).setup().get();
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        idleUntil(() -> fragment.connected);
        assertEquals(AnchorApps.Status.BUSY, xmpp.anchors.status(anchor));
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
