/*
 * Drives the splash screen against a server set to maintenance and follows the app into the
 * maintenance dialog and out to the launcher. The test first sets the maintenance state on the
 * server rule's misc service, then empties the saved preferences, the session user and the cached
 * app config so the splash screen starts without earlier state. It polls the main looper until the
 * splash flow starts MaintenanceDialogActivity, then builds that activity from the captured
 * intent. It finds the dialog fragment by its class-name tag, compares its texts with the strings
 * given to the server, and clicks its button.
 */
package com.lorvavan.chat.module.maintanance;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static com.lorvavan.chat.StandIns.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.parau.pro.videochat.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.maintenance.MaintenanceDialog;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.AppConfigHolder;

/**
 * The server is in maintenance (its own setting): the splash screen's sign-in is refused, the
 * maintenance check (maintenance_status) raises the maintenance dialog, whose button leaves for
 * the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test also gets a new
     * instance of this rule.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void signInDuringMaintenanceShowsTheNotice() throws Exception {
        // The two strings are compared verbatim, further down, with the dialog's title and desc
        // views.
        server.server.misc.setMaintenance(2, "Under maintenance", "Back at 12:00 UTC");
        // These three resets clear the preference store, the session user and the holder's config,
        // so the splash screen cannot reuse values an earlier test left in these singletons.
        ConfigPreferences.getInstance().prefs.edit().clear().commit();
        SessionManager.getInstance().updateUserInfo(null);
        AppConfigHolder.getInstance().config = null;

        Robolectric.buildActivity(SplashActivity.class).setup();
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first intent found, so a later poll that finds nothing cannot
        // reset it to null, and the condition stays true once it has been met.
        waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : nextStartedActivity(MaintenanceDialogActivity.class)) != null);
        assertNotNull("maintenance dialog", next.get());

        // The dialog activity is built from the very intent the splash flow started, so it gets
        // the extras that flow put on it.
        MaintenanceDialogActivity activity = Robolectric.buildActivity(MaintenanceDialogActivity.class, next.get()).setup().get();
        // Idling runs the work the activity posted while starting, so the dialog fragment is
        // attached before the lookup below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MaintenanceDialog dialog = (MaintenanceDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(MaintenanceDialog.class.getName());
        assertEquals("Under maintenance", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertEquals("Back at 12:00 UTC", ((TextView) dialog.getDialog().findViewById(R.id.desc)).getText().toString());
        // The button must start an intent in the home category, the one the launcher answers.
        dialog.getDialog().findViewById(R.id.fl_btn).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
