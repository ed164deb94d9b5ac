package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.dialog.ManagerMessageDialogFragment;
import com.lorvavan.chat.module.home.HomeActivity;
import com.parau.pro.videochat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;
import stubs.xmpp.StandInXmppServer;
import stubs.xmpp.SystemMessages;

/** A system message the server sends over XMPP shows as the manager message dialog on home. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    private static final String DOMAIN = "vshow.local";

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
    public void systemMessageShowsOnHome() throws Exception {
        HomeActivity home = ChatTest.startHome();
        SystemMessages.send(xmpp, SessionManager.getCurrentJid(), "Profile checked", "Your new photo passed the review.", null);
        // The message arrives asynchronously, so the test polls the main looper until the fragment
        // can be found by its tag.
        waitOnMainLooper(() -> home.getSupportFragmentManager().findFragmentByTag("SuccessManagerMessageDialog") != null);
        ManagerMessageDialogFragment dialog = (ManagerMessageDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("SuccessManagerMessageDialog");
        assertNotNull("manager message dialog", dialog);
        assertEquals("Profile checked", ((TextView) dialog.getView().findViewById(R.id.message_title)).getText().toString());
        assertEquals("Your new photo passed the review.", ((TextView) dialog.getView().findViewById(R.id.message_body)).getText().toString());
        dialog.getView().findViewById(R.id.iv_close).performClick();
        // Closing is checked through home.messageDialog, which is only null after the close has
        // run on the main looper.
        waitOnMainLooper(() -> home.messageDialog == null);
        assertNull("closed", home.messageDialog);
    }
}
