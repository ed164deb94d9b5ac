package com.lorvavan.chat.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.AccountInfo;
import config.AppConfigCallback;
import config.AppConfigHolder;
import config.ServerAddress;
import fetch.FetchTask;
import fetch.FetcherRegistry;
import stubs.server.StandInServer;

/**
 * The visitor login the splash screen runs: bootstrap config from the config CDN, the signed api
 * list from the control center, then the login api, all against the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, "stubs/cc-private-key.pk8.pem");
        server.start();
        System.setProperty(ServerAddress.PROPERTY, server.origin());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerAddress.PROPERTY);
        server.stop();
    }

    @Test
    public void visitorLoginThroughControlCenter() throws Exception {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        holder.prepare();
        FetcherRegistry registry = holder.fetcherRegistry;
        long now = SystemClock.elapsedRealtime();
        registry.fetchers.start(new FetchTask(registry, registry.fetchers, new AppConfigCallback(holder), new ArrayList<>(), now, now));
        String ccUrl = server.origin() + "/cc/get_apis";
        waitOnMainLooper(() -> "S3".equals(holder.config.source) && ccUrl.equals(holder.config.ccApiUrl));
        assertEquals("fetched bootstrap config", "S3", holder.config.source);
        assertEquals(ccUrl, holder.config.ccApiUrl);

        AtomicReference<VCProto.LoginResponse> result = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ApiProvider.requestLogin(null, new AccountInfo(), new ApiCallback<VCProto.LoginResponse>() {
            @Override
            public void onSuccess(VCProto.LoginResponse response) {
                result.set(response);
            }

            @Override
            public void onFail(String msg) {
                failure.set(msg);
            }
        });
        waitOnMainLooper(() -> result.get() != null || failure.get() != null);
        assertNull(failure.get());
        VCProto.LoginResponse response = result.get();
        assertNotNull("login response", response);
        assertEquals(1, response.status);
        assertTrue(response.userInfo.jid.endsWith("@vshow.local"));
        assertTrue(response.userInfo.vcToken.length() > 0);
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
