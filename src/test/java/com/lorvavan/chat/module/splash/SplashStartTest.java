package com.lorvavan.chat.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.guide.GuideFilterActivity;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.home.TermsOfServiceDialog;
import com.lorvavan.chat.module.like.recommend.RecommendListActivity;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.parau.pro.videochat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.AppConfigHolder;
import permission.ui.PermissionDialog;
import stubs.xmpp.StandInXmppServer;

/**
 * The cold start: the splash screen fetches the bootstrap config and signs in against the
 * stand-in servers on 127.0.0.1, then starts the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;
    private SplashActivity splash;

    @Before
    public void startXmpp() throws Exception {
        xmpp = new StandInXmppServer(0, "vshow.local");
        xmpp.start();
        System.setProperty("xmpp.port", String.valueOf(xmpp.port()));
        // a fresh install: no session, config or settings kept from an earlier test in this sandbox
        ConfigPreferences.getInstance().prefs.edit().clear().commit();
        SessionManager.getInstance().updateUserInfo(null);
        AppConfigHolder.getInstance().config = null;
    }

    @After
    public void stopXmpp() throws Exception {
        System.clearProperty("xmpp.port");
        xmpp.stop();
    }

    /**
     * a new visitor is registered (with the device's language, which the server offers) and opens
     * home, which asks for the terms first; a tap on agree keeps the answer and closes the dialog;
     * the sign-in's main info, come after home built its pages, adds the same-city tab, whose tap
     * opens the region dialog
     */
    @Test
    public void coldStartAsNewVisitor() throws Exception {
        Intent next = startSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SessionManager.getCurrentJid().endsWith("@vshow.local"));
        SessionManager.getInstance().updateMainInfo(null); // home builds its pages (in onCreate) before main info comes

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SessionManager.getInstance().fetchMainInfo(null);
        StandIns.waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        TermsOfServiceDialog terms = (TermsOfServiceDialog) home.getSupportFragmentManager().findFragmentByTag(TermsOfServiceDialog.class.getName());
        assertTrue("terms shown", terms.getDialog().isShowing());
        terms.getDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConfigPreferences.getInstance().readBoolean("agreed_to_terms_of_service"));
        assertNull("terms closed", home.getSupportFragmentManager().findFragmentByTag(TermsOfServiceDialog.class.getName()));
        assertFalse(home.isFinishing());
        View sameCity = home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE - 1); // its tab, before messages
        assertEquals(home.getString(R.string.same_city_title), ((TextView) sameCity.findViewById(R.id.tv)).getText().toString());
        sameCity.performClick();
        assertNotNull("region dialog", ((SameCityFragment) home.binding.mainPager.getCurrentFragment()).regionDialog);
    }

    /** a first start: the guide page's Continue clears the task, ending the first home with its permission offer open; a refusal of the terms on the new home (its friend recommendations shown first) closes it, and nothing of the app is left: the splash finished, home cleared the task, no recommendation of either home opens later */
    @Test
    public void refusingTheTermsClosesTheApp() throws Exception {
        Intent next = startSplash();
        StandIns.waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null); // the sign-in's main info, with the recommendation rule
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, next).setup();
        assertNotNull("permission offer open", first.get().getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName()));
        GuideFilterActivity guide = Robolectric.buildActivity(GuideFilterActivity.class, shadowOf(first.get()).getNextStartedActivity()).setup().get();
        ((GuideFilterActivity.GuideJsBridge) shadowOf(guide.binding.webView).getJavascriptInterface("ClientJs")).guideResult("continue");
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(guide).getNextStartedActivity();
        first.pause().stop().destroy(); // as the system ends the first home
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, again).setup();
        HomeActivity home = controller.get();
        StandIns.waitOnMainLooper(() -> StandIns.nextStartedActivity(RecommendListActivity.class) != null); // the live home's countdown recommends
        ((TermsOfServiceDialog) home.getSupportFragmentManager().findFragmentByTag(TermsOfServiceDialog.class.getName())).requireDialog().findViewById(R.id.btn_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("home closed", home.isFinishing());
        assertTrue("splash finished", splash.isFinishing());
        assertTrue("no screen left under home", (again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        controller.pause().stop().destroy(); // as the system ends the finished home
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(50)) { // past two of the recommendation's intervals
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNull("no recommendations after home closed", StandIns.nextStartedActivity(RecommendListActivity.class));
    }

    /** the next start signs in with the stored jid and token (no new visitor register) and opens home */
    @Test
    public void returningUserGoesHome() throws Exception {
        startSplash();
        String jid = SessionManager.getCurrentJid();
        String token = SessionManager.getInstance().getUserInfo().vcToken;
        Intent next = startSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(jid, SessionManager.getCurrentJid());
        assertEquals(token, SessionManager.getInstance().getUserInfo().vcToken); // a login api call hands out a new one
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(6, home.binding.mainPager.getAdapter().getCount()); // match, show, same city, messages, mine, activities
    }

    /** the server blocks each account signing up (its own setting): the new visitor's home shows the block notice, its words and time left (within the hour, falling as the clock runs); the guide page's Continue opens a new home, which shows a notice of its own once the first home ends, and its end takes that notice */
    @Test
    public void blockedAccountMeetsTheNotice() throws Exception {
        server.server.misc.setBlock(3600, "Account blocked", "Broke the rules");
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, startSplash()).setup();
        StandIns.waitOnMainLooper(() -> DialogManager.getInstance().dialog != null);
        Dialog dialog = DialogManager.getInstance().dialog.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("Account blocked", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Broke the rules", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        TextView left = dialog.findViewById(R.id.tv_time);
        StandIns.waitOnMainLooper(() -> left.getText().length() > 0); // the count-down's first tick
        String shown = left.getText().toString();
        assertTrue(shown, shown.matches("Blocked for 00:[0-5]\\d:[0-5]\\d")); // within the hour, counted from the server's answer
        StandIns.waitOnMainLooper(() -> left.getText().toString().compareTo(shown) < 0);
        assertTrue(left.getText() + " after " + shown, left.getText().toString().compareTo(shown) < 0);
        GuideFilterActivity guide = Robolectric.buildActivity(GuideFilterActivity.class, shadowOf(first.get()).getNextStartedActivity()).setup().get();
        ((GuideFilterActivity.GuideJsBridge) shadowOf(guide.binding.webView).getJavascriptInterface("ClientJs")).guideResult("continue");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
        HomeActivity home = controller.get();
        first.pause().stop().destroy(); // the system ends the first home (here after the new one started)
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the first home's notice gone", dialog.isShowing());
        Dialog notice = DialogManager.getInstance().dialog.dialog;
        assertTrue(notice.isShowing());
        assertSame("built on the live home", home, notice.findViewById(R.id.tv_title).getContext());
        assertEquals("Account blocked", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        controller.pause().stop().destroy();
        assertFalse("the notice goes with its home", notice.isShowing());
    }

    /** builds the splash screen and runs the main looper until it starts the next screen (10 s at most) */
    private Intent startSplash() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("next screen", next);
        return next;
    }
}
