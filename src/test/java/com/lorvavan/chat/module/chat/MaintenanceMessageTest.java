package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.nextStartedActivity;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.maintanance.MaintenancePrepareDialogActivity;
import com.parau.pro.videochat.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.maintenance.ComingSoonDialog;
import app.session.SessionManager;
import stubs.xmpp.StandInXmppServer;
import stubs.xmpp.SystemMessages;

/**
 * The server tells a signed-in user over XMPP that maintenance is coming (message type 23): the
 * maintenance checker raises the coming-soon dialog with its title and text; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceMessageTest {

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
    public void maintenanceMessageShowsTheNotice() throws Exception {
        // Home must be reached first, because SessionManager.getCurrentJid gives the address the
        // notice is sent to.
        ChatTest.startHome();
        SystemMessages.sendMaintenanceNotice(xmpp, SessionManager.getCurrentJid(), "Maintenance ahead", "From 02:00 UTC for an hour");
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first intent found, so later polls hold on to it instead of
        // asking for the next started activity again.
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : nextStartedActivity(MaintenancePrepareDialogActivity.class)) != null);
        assertNotNull("coming-soon dialog", next.get());

        // Robolectric does not start the activity on its own, so the test builds it from the
        // captured intent.
        MaintenancePrepareDialogActivity activity = Robolectric.buildActivity(MaintenancePrepareDialogActivity.class, next.get()).setup().get();
        // Running the main looper's pending work lets the dialog fragment be added before it is
        // looked up by its class-name tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ComingSoonDialog dialog = (ComingSoonDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ComingSoonDialog.class.getName());
        assertEquals("Maintenance ahead", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertEquals("From 02:00 UTC for an hour", ((TextView) dialog.getDialog().findViewById(R.id.desc)).getText().toString());
        // The dialog's button finishes the whole host activity, not only the dialog.
        dialog.getDialog().findViewById(R.id.fl_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
