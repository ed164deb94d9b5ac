package com.lorvavan.chat.module.setting;

import static com.lorvavan.chat.StandIns.fetchConfig;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.login.LoginActivity;
import com.parau.pro.videochat.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.xmpp.StandInXmppServer;

/**
 * Visitor sign-in from the login screen (api login, then XMPP), then sign-out from the settings
 * screen: the session is cleared and the login screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    /**
     * A new one is made for each test in startXmpp and stopped in stopXmpp.
     */
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        // Port 0 is passed here, and the listening port is read back with port() when the config
        // is patched.
        xmpp = new StandInXmppServer(0, "vshow.local");
        xmpp.start();
    }

    @After
    public void stopXmpp() throws Exception {
        xmpp.stop();
    }

    @Test
    public void signInAsVisitorThenSignOut() throws Exception {
        AppConfigHolder holder = fetchConfig(server.origin());
        // the XMPP stand-in listens on its own port here
        holder.config.portMap.put("vshow.local", xmpp.port());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.footerLayout.performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first intent found, because getNextStartedActivity takes each
        // intent off the shadow's queue once it has handed it out.
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : shadowOf(login).getNextStartedActivity()) != null);
        assertNotNull("signed in", next.get());
        assertNotNull(SessionManager.getInstance().getUserInfo());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.title.performClick(); // the Log out button
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        // Cleared so that the wait below ends only on an intent started by the settings screen,
        // not on the one kept from the login.
        next.set(null);
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull("signed out", next.get());
        assertEquals(LoginActivity.class.getName(), next.get().getComponent().getClassName());
        assertEquals("signout", next.get().getStringExtra("source"));
        assertNull("session cleared", SessionManager.getInstance().getUserInfo());
    }
}
