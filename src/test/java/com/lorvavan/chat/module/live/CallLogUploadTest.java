/*
 * Checks that a finished call leaves exactly one uploaded call log, recorded for the signed-in
 * account with the call's sid and caller and the anchor as callee, whose zip archive holds a
 * non-empty webrtc_log_0 entry. The server's log collection is switched on before
 * InCallTest.connectedCall places the call with 300 coins. The test then drives the main looper
 * with InCallTest's advance and idleUntil helpers, hangs up through the close icon and its dialog,
 * and reads the archive bytes the server received.
 */
package com.lorvavan.chat.module.live;

import static com.lorvavan.chat.module.live.InCallTest.ANCHOR;
import static com.lorvavan.chat.module.live.InCallTest.connectedCall;
import static com.lorvavan.chat.module.live.InCallTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import co.weldania.xmpp.webrtc.xmpp.Call;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.parau.pro.videochat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.AppConfigHolder;
import stubs.server.CallLogEndpoints;
import stubs.xmpp.StandInXmppServer;

/**
 * With the server asking for call logs (main_info), a call's WebRTC log and stats are written
 * while it runs; when it is hung up the archive goes up with log_file_upload and is registered
 * with the call's sid, caller and callee through collect_webrtc_log.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogUploadTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
        // Paused for the same reason InCallTest gives: unpaused, the call screen's endless
        // animations would push the looper clock far ahead in a single idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopXmpp() throws Exception {
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void finishedCallsLogIsUploaded() throws Exception {
        server.server.callLogs.collecting = true;
        LiveActivity live = connectedCall(server, 300);
        LiveVideoChatFragment fragment = (LiveVideoChatFragment) live.currentFragment;
        Call call = fragment.call;
        // Six one-second idle steps, so the logger's timers fire on the looper clock before the
        // hang-up.
        InCallTest.advance(java.time.Duration.ofSeconds(6)); // a stats sample

        fragment.binding.iconClose.performClick();
        // The close icon only opens a dialog; in this dialog, btn_negative is the button that ends
        // the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        // Polls for up to 15 s, idling 100 ms of looper time and sleeping 20 ms of real time per
        // round, so the upload's network thread can finish.
        idleUntil(() -> server.server.callLogs.logs().size() == 1);

        CallLogEndpoints.CallLog log = server.server.callLogs.logs().get(0);
        assertEquals(SessionManager.getCurrentJid(), log.account);
        assertEquals(call.getSid(), log.request.sid);
        assertEquals(call.getCaller(), log.request.caller);
        assertEquals(ANCHOR, log.request.callee);
        // the archive holds the call's log file with the stats samples the logger wrote into it
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(log.file))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Keys each entry by the part after its last '/': "dir/webrtc_log_0" becomes
                // "webrtc_log_0", and a name with no slash gives index -1 + 1 = 0, so the whole
                // name. readAllBytes reads only the current entry. If two entries share a base
                // name, the later one wins.
                entries.put(e.getName().substring(e.getName().lastIndexOf('/') + 1), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // The failure message is the set of entry names, so a miss shows what the archive did
        // hold.
        assertTrue(entries.keySet().toString(), entries.containsKey("webrtc_log_0"));
        assertTrue(entries.get("webrtc_log_0"), !entries.get("webrtc_log_0").isEmpty());
    }
}
