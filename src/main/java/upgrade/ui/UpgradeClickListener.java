/*
 * Handles the upgrade button on the upgrade dialog, opening the download intent built from the
 * activity's download URL in both modes.
 */
package upgrade.ui;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.upgrade.UpgradeDialogActivity;
import navigation.UpgradeNavigator;

public final class UpgradeClickListener implements View.OnClickListener {

  public final UpgradeDialogActivity activity;
  public final UpgradeHost host;

  public UpgradeClickListener(UpgradeDialogActivity activity,
      UpgradeHost host) {
    this.activity = activity;
    this.host = host;
  }

  @Override public void onClick(View v) {
   // A forced upgrade only logs and opens the download page, leaving the host and dialog in place.
   if (activity.isForceUpgrade) {
       AnalyticsEvents.logEventWithDefaults("event_upgrade_dialog_do_upgrade_forced");
       activity.startActivity(UpgradeNavigator.buildDownloadIntent(activity.downUrl));
     } else {
       if (host != null) {
         Activity hostActivity = (UpgradeDialogActivity) host;
         hostActivity.finish();
         hostActivity.overridePendingTransition(0, 0);
       }
       activity.startActivity(UpgradeNavigator.buildDownloadIntent(activity.downUrl));
       activity.dialog.dismiss();
       AnalyticsEvents.logEventWithDefaults("event_upgrade_dialog_do_upgrade_unforced");
     }
  }
}
