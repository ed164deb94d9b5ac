/*
 * Opens home, launches the chat with an anchor's jid, and builds the chat activity from the
 * started intent. It then waits for the online label to get text and compares that text with the
 * online status string. A fresh XMPP server is started before the test and closed afterwards with
 * no peer socket, since nothing else connects.
 */
package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.xmpp.StandInXmppServer;

/** The chat with an anchor polls her online status from the server and shows it under her name. */
@RunWith(RobolectricTestRunner.class)
public class ChatHeaderTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = ChatTest.freshXmpp();
    }

    @After
    public void stopXmpp() throws Exception {
        ChatTest.closeXmpp(xmpp, null);
    }

    @Test
    public void anchorOnlineStatusShows() throws Exception {
        HomeActivity home = ChatTest.startHome();
        MessageChatActivity.launch(home, "anchor_20001@vshow.local", "message", "message");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class,
                StandIns.nextStartedActivity(MessageChatActivity.class)).setup().get();
        TextView status = chat.findViewById(com.parau.pro.videochat.R.id.tv_anchor_online);
        // An empty label means no status has arrived yet; the first text shown must then be the
        // online string.
        waitOnMainLooper(() -> status.getText().length() > 0);
        assertEquals(chat.getString(com.parau.pro.videochat.R.string.status_online), status.getText().toString());
    }
}
