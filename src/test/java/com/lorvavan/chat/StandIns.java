package com.lorvavan.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import config.AppConfigCallback;
import config.AppConfigHolder;
import fetch.FetchTask;
import fetch.FetcherRegistry;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.ExternalResource;

import app.dialog2.AccountInfo;
import app.session.SessionManager;
import config.ServerAddress;
import stubs.server.StandInServer;

/** What the tests against the stand-in server share. */
public final class StandIns {

    /** The stand-in server on a free port for one test, with the app's server setting pointed at it. */
    public static final class Server extends ExternalResource {
        public StandInServer server;

        @Override
        protected void before() throws Exception {
            server = new StandInServer(0, "stubs/cc-private-key.pk8.pem");
            server.start();
            System.setProperty(ServerAddress.PROPERTY, server.origin());
            // a first start: App keeps one settings store per process, which the tests share
            app.prefs.ConfigPreferences.getInstance().prefs.edit().clear().commit();
        }

        @Override
        protected void after() {
            System.clearProperty(ServerAddress.PROPERTY);
            server.stop();
        }

        public String origin() {
            return server.origin();
        }
    }

    /** Fetches the config as the splash screen does, registers a visitor and keeps its session. */
    public static VCProto.LoginResponse signInAsVisitor(String origin) throws InterruptedException {
        fetchConfig(origin);
        AtomicReference<VCProto.LoginResponse> login = new AtomicReference<>();
        ApiProvider.requestLogin(null, new AccountInfo(), callback(login));
        waitOnMainLooper(() -> login.get() != null);
        SessionManager.getInstance().updateUserInfo(login.get().userInfo);
        return login.get();
    }

    /**
     * Fetches the bootstrap config and the api list from the stand-in at origin, as the splash
     * screen does, and waits until the config names the stand-in's control center.
     */
    public static AppConfigHolder fetchConfig(String origin) throws InterruptedException {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        holder.prepare();
        FetcherRegistry registry = holder.fetcherRegistry;
        long now = SystemClock.elapsedRealtime();
        registry.fetchers.start(new FetchTask(registry, registry.fetchers, new AppConfigCallback(holder), new ArrayList<>(), now, now));
        String ccUrl = origin + "/cc/get_apis";
        waitOnMainLooper(() -> "S3".equals(holder.config.source) && ccUrl.equals(holder.config.ccApiUrl));
        return holder;
    }

    /** taps agree on the terms dialog home shows until the user has agreed once (on this install) */
    public static void agreeToTermsIfAsked(androidx.fragment.app.FragmentActivity home) {
        androidx.fragment.app.DialogFragment terms = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(com.lorvavan.chat.module.home.TermsOfServiceDialog.class.getName());
        if (terms != null) {
            terms.requireDialog().findViewById(com.parau.pro.videochat.R.id.btn_agree).performClick();
        }
    }

    /** runs the main looper (where the results are delivered) until done, for at most 30 s (a first test on a slow machine loads much) */
    public static void waitOnMainLooper(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** a callback that keeps the response; a failure is an AssertionError */
    public static <T> ApiCallback<T> callback(AtomicReference<T> result) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result.set(response);
            }

            @Override
            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    /** the next activity of the given class started in the app (others started before it are skipped), or null */
    public static android.content.Intent nextStartedActivity(Class<?> type) {
        android.content.Intent next;
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * The XMPP stand-in on a free port with the app's setting pointed at it, and the app as on a
     * first start (no settings, session or config of an earlier test).
     */
    public static stubs.xmpp.StandInXmppServer xmppServer() throws Exception {
        stubs.xmpp.StandInXmppServer xmpp = new stubs.xmpp.StandInXmppServer(0, "vshow.local");
        xmpp.start();
        System.setProperty("xmpp.port", String.valueOf(xmpp.port()));
        app.prefs.ConfigPreferences.getInstance().prefs.edit().clear().commit();
        SessionManager.getInstance().updateUserInfo(null);
        AppConfigHolder.getInstance().config = null;
        return xmpp;
    }

    public static void stopXmpp(stubs.xmpp.StandInXmppServer xmpp) throws Exception {
        System.clearProperty("xmpp.port");
        xmpp.stop();
    }
}
