package com.lorvavan.chat.module.api;

import static com.lorvavan.chat.StandIns.fetchConfig;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.AccountInfo;
import config.AppConfigHolder;

/**
 * The visitor login the splash screen runs: bootstrap config from the config CDN, the signed api
 * list from the control center, then the login api, all against the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {

    /**
     * Before each test this starts the server on a free port, points ServerAddress.PROPERTY at it
     * and clears the shared preferences, so no earlier login survives.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void visitorLoginThroughControlCenter() throws Exception {
        AppConfigHolder holder = fetchConfig(server.origin());
        String ccUrl = server.origin() + "/cc/get_apis";
        // fetchConfig returns quietly after its 30 s wait even when the condition never held, so
        // these asserts are what catch a config that never arrived.
        assertEquals("fetched bootstrap config", "S3", holder.config.source);
        assertEquals(ccUrl, holder.config.ccApiUrl);

        AtomicReference<VCProto.LoginResponse> result = new AtomicReference<>();
        // Unlike StandIns.callback, onFail stores the message instead of throwing, so a failure
        // also ends the wait below and surfaces in assertNull.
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
}
