package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.codec.ConversationService;
import app.codec.LoginDetails;
import app.prefs.ConfigPreferences;
import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.webrtc.XmppSignalingChannel;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;
import stubs.xmpp.StandInXmppServer;

/**
 * The app logs in to the stand-in XMPP server with an account of the kind the stand-in HTTP server
 * issues (jid and vcToken) and asks the video hub for a call: the answer gives the call its sid and
 * the callee is rung with that sid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallRequestTest {

    private static final String DOMAIN = "vshow.local";

    private StandInXmppServer server;
    private Socket callee;

    @After
    public void tearDown() throws Exception {
        XMPPManager.shared().logout();
        if (callee != null) {
            callee.close();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void sessionRequestGetsItsSidAndRingsTheCallee() throws Exception {
        signInWithPeerOnline();
        assertTrue(ConversationService.auth().isAuthenticated());
        assertEquals("user10001@" + DOMAIN, ConversationService.getInstance().getCurrentUserEntityID());

        Call call = new Call("user10001@" + DOMAIN, "user10002@" + DOMAIN, Call.CallType.P2P, Call.CallStreams.VIDEO, "test");
        call.setCallRole(Call.CallRole.P2P_CALLER);
        XMPPCallManager.shared().sendP2pCall(call);
        long deadline = System.currentTimeMillis() + 10000;
        while (call.getSid().isEmpty() && System.currentTimeMillis() < deadline) {
            java.lang.Thread.sleep(50);
        }
        String sid = call.getSid();
        assertFalse("SessionRequest answered with a sid", sid.isEmpty());
        while (XMPPCallManager.shared().getCallById(sid) == null && System.currentTimeMillis() < deadline) {
            java.lang.Thread.sleep(50);
        }
        assertNotNull(XMPPCallManager.shared().getCallById(sid));

        String rung = readUntil(callee.getInputStream(), "</message>");
        assertTrue(rung, rung.contains("action='CallIn'"));
        assertTrue(rung, rung.contains(sid));
    }

    /** A signaling message that cannot be sent (the connection is down) ends the call with an error. */
    @Test
    public void lostSignalingMessageEndsTheCall() throws Exception {
        signInWithPeerOnline();

        Call call = new Call("user10001@" + DOMAIN, "user10002@" + DOMAIN, Call.CallType.P2P, Call.CallStreams.VIDEO, "test");
        call.setCallRole(Call.CallRole.P2P_CALLER);
        XMPPCallManager.shared().sendP2pCall(call);
        long deadline = System.currentTimeMillis() + 10000;
        while (XMPPCallManager.shared().getCallById(call.getSid()) == null && System.currentTimeMillis() < deadline) {
            java.lang.Thread.sleep(50);
        }
        assertNotNull(XMPPCallManager.shared().getCallById(call.getSid()));

        // the connection goes down, then WebRTC sends its offer on the call's channel
        XMPPManager.shared().getConnection().disconnect();
        new XmppSignalingChannel(call.getSid()).sendMessage("user10002@" + DOMAIN, "{\"type\":\"offer\"}", null);
        deadline = System.currentTimeMillis() + 5000;
        while (!call.isCallEnded() && System.currentTimeMillis() < deadline) {
            java.lang.Thread.sleep(50);
        }
        assertEquals(Call.CallState.CANCEL, call.getCallState());
    }

    /** The stand-in chat server with the peer online (a bare client, so the hub can ring it), and the app signed in. */
    private void signInWithPeerOnline() throws Exception {
        server = new StandInXmppServer(0, DOMAIN);
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        ConfigPreferences.instance = new ConfigPreferences(app);
        DaoCore.init(app);
        XMPPModule.activate(app);
        Bundle services = new Bundle();
        services.putString("xmpp_video_service", "vhub." + DOMAIN);
        XMPPManager.shared().applyServices(services);

        callee = new Socket("127.0.0.1", server.port());
        callee.setSoTimeout(10000);
        login(callee, "user10002");

        LoginDetails details = new LoginDetails();
        details.type = LoginDetails.Type.Username;
        details.username = "user10001";
        details.domain = DOMAIN;
        details.host = "127.0.0.1";
        details.port = server.port();
        details.password = UUID.randomUUID().toString();
        ConversationService.auth().authenticate(details).blockingAwait();
    }

    /** SASL PLAIN, stream restart and resource binding, waiting for each answer. */
    private static void login(Socket socket, String user) throws Exception {
        OutputStream out = socket.getOutputStream();
        InputStream in = socket.getInputStream();
        String open = "<?xml version='1.0'?><stream:stream to='" + DOMAIN + "' xmlns='jabber:client'"
                + " xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>";
        write(out, open);
        readUntil(in, "</stream:features>");
        String auth = Base64.getEncoder().encodeToString(("\u0000" + user + "\u0000" + UUID.randomUUID())
                .getBytes(StandardCharsets.UTF_8));
        write(out, "<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>" + auth + "</auth>");
        readUntil(in, "success");
        write(out, open);
        readUntil(in, "</stream:features>");
        write(out, "<iq type='set' id='bind1'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'>"
                + "<resource>peer</resource></bind></iq>");
        readUntil(in, "</iq>");
    }

    private static void write(OutputStream out, String xml) throws Exception {
        out.write(xml.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String readUntil(InputStream in, String marker) throws Exception {
        StringBuilder text = new StringBuilder();
        byte[] buf = new byte[4096];
        while (text.indexOf(marker) < 0) {
            int n = in.read(buf);
            if (n < 0) {
                break;
            }
            text.append(new String(buf, 0, n, StandardCharsets.UTF_8));
        }
        return text.toString();
    }
}
