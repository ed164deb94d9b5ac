/*
 * Handler on App's background application_thread that turns the stored self-update info into a
 * migration or forced-upgrade dialog. ActivityLifecycleListener posts message 1 when HomeActivity
 * starts, and each handling also starts UpgradeIntentService again.
 */
package com.lorvavan.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvavan.chat.module.upgrade.UpdateInfo;
import com.lorvavan.chat.module.upgrade.UpgradeIntentService;

import app.prefs.ConfigPreferences;

public final class UpdateHandler extends Handler {

    private static final int WHAT_UPGRADE = 1;

    public UpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        // Any other message code is ignored.
        if (what == WHAT_UPGRADE) {
            // the check for the next start: UpgradeIntentService keeps the server's answer in self_update_info
            App.instance.startService(new Intent(App.instance, UpgradeIntentService.class));
            String updateInfoStr = ConfigPreferences.getInstance()
                                                 .getString("self_update_info", null);
            UpdateInfo updateInfo = UpdateInfo.fromJson(updateInfoStr);
            // A null result from fromJson, or info without server details, ends the check without
            // showing anything.
            if (updateInfo == null) {
                return;
            }
            UpdateInfo.ServerInfo serverInfo = updateInfo.serverInfo;
            if (serverInfo == null) {
                return;
            }
            // Migration takes precedence. When it is flagged and a description exists, the
            // migration dialog is shown and the upgrade check is skipped; without a description,
            // the code falls through to the upgrade check.
            if (updateInfo.isMigrate) {
                if (serverInfo.migrateDescription != null) {
                    UpgradeIntentService.startMigrateDialog(App.instance, serverInfo.migrateDescription, serverInfo.migrateDownUrl, serverInfo.migrateScheme, serverInfo.migratePkgName, serverInfo.migrateAppName);
                    return;
                }
            }

            // Only a forced upgrade to a newer build shows a dialog. For example, versionCode 22
            // with isForceUpgrade shows it, while 21, or a non-forced 22, does nothing.
            if (serverInfo.isForceUpgrade && serverInfo.versionCode > 21) {
                UpgradeIntentService.startUpgradeDialog(serverInfo.versionCode, App.instance, serverInfo.title, serverInfo.description, serverInfo.downloadUrl, serverInfo.isForceUpgrade);
                return;
            }

        }
    }
}
