package com.lorvavan.chat.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvavan.chat.protocol.nano.VCProto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * The app's API client (Retrofit interface, encrypted protobuf converter, OkHttp headers) against
 * the stand-in server on this machine: a visitor registers by device id and signs in again with
 * the jid and token it got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App itself is not in the build yet
public class ApiRepositoryTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, "stubs/cc-private-key.pk8.pem");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void visitorLoginRoundTripsThroughTheEncryptedProtobufApi() {
        VCProto.LoginRequest request = new VCProto.LoginRequest();
        request.deviceInfo = new VCProto.DeviceInfo();
        request.deviceInfo.androidId = "device-under-test";
        VCProto.LoginResponse first = ApiRepository.getApi().requestLogin(server.origin() + "/api/login", request).blockingFirst();
        assertEquals(1, first.status);
        assertTrue(first.userInfo.jid.endsWith("@vshow.local"));
        assertFalse(first.userInfo.vcToken.isEmpty());

        VCProto.LoginRequest again = new VCProto.LoginRequest();
        again.jid = first.userInfo.jid;
        again.vcToken = first.userInfo.vcToken;
        VCProto.LoginResponse second = ApiRepository.getApi().requestLogin(server.origin() + "/api/login", again).blockingFirst();
        assertEquals(1, second.status);
        assertEquals(first.userInfo.jid, second.userInfo.jid);
    }
}
