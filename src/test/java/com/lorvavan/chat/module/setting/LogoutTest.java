package com.lorvavan.chat.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvavan.chat.module.login.LoginActivity;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;
import config.AppConfigCallback;
import config.AppConfigHolder;
import config.ServerAddress;
import fetch.FetchTask;
import fetch.FetcherRegistry;
import stubs.server.StandInServer;
import stubs.xmpp.StandInXmppServer;

/**
 * Visitor sign-in from the login screen (api login, then XMPP), then sign-out from the settings
 * screen: the session is cleared and the login screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private StandInServer server;
    private StandInXmppServer xmpp;

    @Before
    public void startServers() throws Exception {
        server = new StandInServer(0, "stubs/cc-private-key.pk8.pem");
        server.start();
        xmpp = new StandInXmppServer(0, "vshow.local");
        xmpp.start();
        System.setProperty(ServerAddress.PROPERTY, server.origin());
    }

    @After
    public void stopServers() throws Exception {
        System.clearProperty(ServerAddress.PROPERTY);
        server.stop();
        xmpp.stop();
    }

    @Test
    public void signInAsVisitorThenSignOut() throws Exception {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        holder.prepare();
        FetcherRegistry registry = holder.fetcherRegistry;
        long now = SystemClock.elapsedRealtime();
        registry.fetchers.start(new FetchTask(registry, registry.fetchers, new AppConfigCallback(holder), new ArrayList<>(), now, now));
        String ccUrl = server.origin() + "/cc/get_apis";
        waitOnMainLooper(() -> "S3".equals(holder.config.source) && ccUrl.equals(holder.config.ccApiUrl));
        // the XMPP stand-in listens on its own port here
        holder.config.portMap.put("vshow.local", xmpp.port());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.footerLayout.performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : shadowOf(login).getNextStartedActivity()) != null);
        assertNotNull("signed in", next.get());
        assertNotNull(SessionManager.getInstance().getUserInfo());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.logOut(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        next.set(null);
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull("signed out", next.get());
        assertEquals(LoginActivity.class.getName(), next.get().getComponent().getClassName());
        assertEquals("signout", next.get().getStringExtra("source"));
        assertNull("session cleared", SessionManager.getInstance().getUserInfo());
    }

    /** runs the main looper (where the results are delivered) until done, for at most 10 s */
    private static void waitOnMainLooper(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
