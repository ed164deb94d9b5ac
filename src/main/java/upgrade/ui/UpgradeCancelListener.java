/*
 * Handles cancellation of the upgrade dialog. If a host is set, it is closed as an
 * UpgradeDialogActivity with no transition, and a cancel event is then logged in every case.
 */
package upgrade.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.upgrade.UpgradeDialogActivity;

public final class UpgradeCancelListener implements DialogInterface.OnCancelListener {

  public final UpgradeHost host;

  public UpgradeCancelListener(UpgradeHost host) {
    this.host = host;
  }

  @Override public final void onCancel(DialogInterface dialog) {
    UpgradeHost host = this.host;
    if (host != null) {
      Activity activity = (UpgradeDialogActivity) host;
      activity.finish();
      activity.overridePendingTransition(0, 0);
    }
    AnalyticsEvents.logEventWithDefaults("event_upgrade_dialog_cancel");
  }
}
