package com.lorvavan.chat.module.upgrade;

import static com.lorvavan.chat.StandIns.nextStartedActivity;
import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.parau.pro.videochat.R;

import java.util.concurrent.atomic.AtomicReference;

import androidx.databinding.DataBindingUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.LoadingStateBinding;
import app.prefs.ConfigPreferences;
import stubs.server.MiscEndpoints;

/**
 * The server offers a forced upgrade (or a move to its other app): home's start runs the update
 * check (update_version), the next home start shows the upgrade (move) dialog, and its button opens
 * the download.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpgradeTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void homeStartOffersTheForcedUpgrade() throws Exception {
        // The offered version 40 comes back at the end in the expected file name app-40.apk.
        server.server.misc.offer(new MiscEndpoints.Release(40, "New version", "Version 40 is out", true));
        signInAsVisitor(server.origin());
        Application app = RuntimeEnvironment.getApplication();
        // Removing the stored info first means the later wait on self_update_info can only end
        // through this run's service, not through a value left by an earlier test.
        ConfigPreferences.getInstance().edit().remove("self_update_info").commit();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AtomicReference<Intent> service = new AtomicReference<>();
        // Robolectric records started services instead of running them. The lambda keeps the first
        // non-null intent polled from the queue, so a later empty poll cannot overwrite it while
        // the looper runs.
        waitOnMainLooper(() -> service.updateAndGet(i -> i != null ? i : shadowOf(app).getNextStartedService()) != null);
        assertEquals(UpgradeIntentService.class.getName(), service.get().getComponent().getClassName());
        // A recorded start never runs service code, so the recorded intent is replayed into a real
        // service instance with flags 0 and start id 1.
        Robolectric.buildService(UpgradeIntentService.class, service.get()).create().startCommand(0, 1);
        waitOnMainLooper(() -> ConfigPreferences.getInstance().getString("self_update_info", null) != null);

        // Takes home through a full stop and restart so its start logic runs a second time, now
        // with self_update_info present.
        home.pause().stop().restart().start().resume();
        AtomicReference<Intent> dialog = new AtomicReference<>();
        waitOnMainLooper(() -> dialog.updateAndGet(i -> i != null ? i : nextStartedActivity(UpgradeDialogActivity.class)) != null);
        assertNotNull("upgrade dialog", dialog.get());

        UpgradeDialogActivity upgrade = Robolectric.buildActivity(UpgradeDialogActivity.class, dialog.get()).setup().get();
        // The upgrade screen shows its content in a dialog, so the button is found through the
        // latest dialog rather than the activity's own views.
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_btn).performClick();
        Intent download = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.server.misc.fileUrl("app-40.apk"), download.getDataString());
    }

    /** the server asks users to move to its other app: the move dialog's install button opens that app's download */
    @Test
    public void homeStartOffersTheMove() throws Exception {
        // The longer Release form adds a package name, a deep link and an app name, which turns
        // the offer into a move to that package and brings up MigrateDialogActivity instead.
        server.server.misc.offer(new MiscEndpoints.Release(40, "Chat Plus", "Chat Plus takes over", true,
                "com.example.chatplus", "chatplus://migrate", "Chat Plus"));
        signInAsVisitor(server.origin());
        Application app = RuntimeEnvironment.getApplication();
        ConfigPreferences.getInstance().edit().remove("self_update_info").commit();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AtomicReference<Intent> service = new AtomicReference<>();
        waitOnMainLooper(() -> service.updateAndGet(i -> i != null ? i : shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(UpgradeIntentService.class, service.get()).create().startCommand(0, 1);
        waitOnMainLooper(() -> ConfigPreferences.getInstance().getString("self_update_info", null) != null);

        home.pause().stop().restart().start().resume();
        AtomicReference<Intent> dialog = new AtomicReference<>();
        waitOnMainLooper(() -> dialog.updateAndGet(i -> i != null ? i : nextStartedActivity(MigrateDialogActivity.class)) != null);
        assertNotNull("move dialog", dialog.get());

        MigrateDialogActivity migrate = Robolectric.buildActivity(MigrateDialogActivity.class, dialog.get()).setup().get();
        // The install control sits in a data-bound layout under R.id.header. findBinding recovers
        // that binding so its contentLayout can be clicked.
        LoadingStateBinding binding = DataBindingUtil.findBinding(migrate.dialog.findViewById(R.id.header));
        binding.contentLayout.performClick();
        Intent download = shadowOf(migrate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is named after the package and version: com.example.chatplus with 40 gives
        // com.example.chatplus-40.apk.
        assertEquals(server.server.misc.fileUrl("com.example.chatplus-40.apk"), download.getDataString());
    }
}
