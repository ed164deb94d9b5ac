/*
 * Drives one chat through a plain report, a report-and-block, and an unblock from settings. Each
 * step is checked against the report stanzas the XMPP server kept and against the app's blocking
 * state. Before each test a fresh XMPP server starts; afterwards it is closed along with any peer
 * socket. The test opens home, launches the chat with a fixed peer, builds the chat activity from
 * the intent home started, and waits for the message adapter before touching the header. A second
 * socket then logs in as the blocked peer and sends a message, and stored() later searches the
 * message store for that message's id.
 */
package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static com.lorvavan.chat.module.chat.ChatTest.login;
import static com.lorvavan.chat.module.chat.ChatTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.setting.BlackListActivity;
import com.parau.pro.videochat.R;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.codec.ConversationService;
import stubs.xmpp.StandInXmppServer;

/**
 * Report and block from the chat's header: the chat closes and the user is on the block list in
 * settings (their messages no longer reach the chat); unblocking there takes them off. The report
 * shows all nine reasons on a 360x640 phone, the preselected one marked: Report without a pick sends
 * it, and a report picked again sends the one picked as its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlockTest {

    /**
     * Both jids in the test are built on this domain, and the server's kept reports are looked up
     * under the full jid of user10001 on it.
     */
    private static final String DOMAIN = "vshow.local";

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    /**
     * Recreated before each test by ChatTest.freshXmpp and closed after it, so reports kept in an
     * earlier test are not counted here.
     */
    private StandInXmppServer xmpp;
    /**
     * Stays null until the block step logs the peer in; closeXmpp is handed it either way.
     */
    private Socket peer;

    @Before
    public void startXmpp() throws Exception {
        xmpp = ChatTest.freshXmpp();
    }

    @After
    public void stopXmpp() throws Exception {
        ChatTest.closeXmpp(xmpp, peer);
    }

    @Test
    public void reportAndBlockThenUnblock() throws Exception {
        String me = "user10001@" + DOMAIN;
        String peerJid = "user20001@" + DOMAIN;
        HomeActivity home = ChatTest.startHome();
        MessageChatActivity.launch(home, peerJid, "message", "message");
        // launch only queues an intent on home, so the chat activity is built from that started
        // intent and carries the peer's jid.
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitOnMainLooper(() -> chat.currentFragment.messageAdapter != null); // the chat has loaded its thread

        chat.findViewById(R.id.report).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit, so
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        ReportDialog report = (ReportDialog) chat.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        assertNotNull("report dialog", report);
        RecyclerView reasons = report.binding.rvList;
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read, so the list comparison below also proves that all nine
        // reasons fit on this screen without scrolling.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            shown.add(((TextView) reasons.getChildAt(i).findViewById(R.id.tv_report_content)).getText().toString());
        }
        assertEquals("every reason shows", Arrays.asList("Underage", "Child abuse", "Sexual content", "Hate speech", "Violent content",
                "Spam or false rumours", "Harmful content", "Copyright infringement", "Breaks the rules"), shown);
        assertTrue("the preselected reason is marked", reasons.getChildAt(0).findViewById(R.id.iv_report_check).isShown());
        report.binding.tvAction2.performClick(); // Report, no reason picked
        // The first report goes out with the preselected reason, so its kept stanza carries type
        // Underage; the wait ends once the server holds it.
        waitOnMainLooper(() -> xmpp.kept(me, "vshow:report").toString().contains("type='Underage'"));
        // The dialog must be gone before the report icon is tapped again, so that the next lookup
        // by tag finds the new dialog.
        waitOnMainLooper(() -> chat.getSupportFragmentManager().findFragmentByTag("ReportFragment") == null);
        chat.findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        report = (ReportDialog) chat.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        reasons = report.binding.rvList;
        reasons.getChildAt(1).performClick(); // Child abuse
        // Idling applies the picked reason before the block button reads it.
        shadowOf(Looper.getMainLooper()).idle();
        report.binding.tvAction3.performClick(); // report and block
        waitOnMainLooper(chat::isFinishing);
        assertTrue("the chat with a blocked user closes", chat.isFinishing());
        assertTrue(ConversationService.blocking().isBlocked(peerJid));
        // Two reports are expected: the plain one and the one sent with the block. The checks
        // below search both for the peer's jid and the picked type.
        waitOnMainLooper(() -> xmpp.kept(me, "vshow:report").size() == 2);
        assertTrue("the server has the report", xmpp.kept(me, "vshow:report").toString().contains("jid='" + peerJid + "'"));
        assertTrue("the picked reason is the report's type", xmpp.kept(me, "vshow:report").toString().contains("type='Child abuse'"));

        // a message from the blocked user is dropped
        peer = new Socket("127.0.0.1", xmpp.port());
        // A ten-second read timeout keeps the login exchange from hanging the test if the server
        // stops answering.
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        // The id b1 is what stored() looks up later; the body is JSON text, and the vc element
        // marks it as type 0, category 0.
        write(peer.getOutputStream(), "<message to='" + me + "' type='chat' id='b1'><body>{\"text\":\"still there?\"}</body>"
                + "<vc xmlns='vshow:message' type='0' category='0'/></message>");

        // the block list in settings shows the user; a tap on the name offers to unblock
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView rows = list.binding.recyclerView.getRecyclerView();
        // Rows appear once the block list has loaded; the adapter count then shows the peer is the
        // only blocked user.
        waitOnMainLooper(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.tv_manage).performClick();
        assertTrue(list.unblockDialog.dialog.isShowing());
        // The dialog's right button confirms; the wait below ends when the blocking state for the
        // peer clears.
        list.unblockDialog.binding.frameRight.performClick();
        waitOnMainLooper(() -> !ConversationService.blocking().isBlocked(peerJid));
        assertFalse("unblocked", ConversationService.blocking().isBlocked(peerJid));
        // This runs after the unblock and searches by stanza id, so a message that had reached the
        // store while blocked would still be found.
        assertFalse("the message sent while blocked was dropped", stored("b1"));
    }

    /** whether the message with this id was stored */
    private static boolean stored(String id) {
        // Looks up a stored Message whose EntityID equals the stanza id; a null result means the
        // message was never saved.
        return co.weldania.core.dao.DaoCore.fetchEntityWithProperty(co.weldania.core.dao.Message.class,
                co.weldania.core.dao.MessageDao.Properties.EntityID, id) != null;
    }
}
