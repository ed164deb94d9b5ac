/*
 * Handles the ignore-version click on the upgrade dialog. It closes the host activity without
 * animation and adds the dialog's version code to the persisted never-remind set. It then resets
 * the navigator's upgrade state, dismisses the dialog and logs an analytics event.
 */
package upgrade.ui;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.upgrade.UpgradeDialogActivity;
import navigation.UpgradeNavigator;
import app.prefs.ConfigPreferences;

import java.util.HashSet;
import java.util.Set;

public final class IgnoreVersionClickListener implements View.OnClickListener {

  public final UpgradeDialogActivity activity;
  public final UpgradeHost host;

  public IgnoreVersionClickListener(UpgradeDialogActivity activity,
                             UpgradeHost host) {
    this.activity = activity;
    this.host = host;
  }

  @Override public void onClick(View v) {
    if (host != null) {
      Activity hostActivity = (UpgradeDialogActivity) host;
      hostActivity.finish();
      // Passing zero for both animation resources removes the exit transition.
      hostActivity.overridePendingTransition(0, 0);
    }
    int version = activity.versionCode;
    Set<String> ignores =
            ConfigPreferences.getInstance().readStringSet("versions_never_remind");
    // A missing or empty stored set is replaced with a new HashSet, so the add below always has a
    // set to write to.
    if (ignores == null || ignores.isEmpty()) {
      ignores = new HashSet<>();
    }
    ignores.add(version + "");
    ConfigPreferences.getInstance()
            .prefs.edit()
            .putStringSet("versions_never_remind", ignores)
            .commit();
    UpgradeNavigator.resetUpgradeState();
    UpgradeNavigator.ignoreVersion(activity.versionCode);
    activity.dialog.dismiss();
    AnalyticsEvents.logEventWithDefaults("event_upgrade_dialog_ignore");
  }
}
