/*
 * Background service named UpgradeCheck that requests update info, passes results to
 * UpdateCallback and sends errors to ErrorLogConsumer. It also provides static helpers that start
 * the upgrade and migrate dialogs; their extra keys must match the keys those activities read.
 */
package com.lorvavan.chat.module.upgrade;

import app.codec.ConversationService;
import upgrade.ui.ErrorLogConsumer;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.lorvavan.chat.module.api.ApiProvider;

public class UpgradeIntentService extends IntentService {
    private static MutableLiveData<UpdateInfo.ServerInfo> LIVE_DATA = new MutableLiveData<>();

    public UpgradeIntentService() {
        super("UpgradeCheck");
    }

    /**
     * The dialog appears only if description is non-empty and versionCode is above 31; otherwise
     * UpgradeDialogActivity finishes at once.
     */
    public static void startUpgradeDialog(int versionCode, Context context, String title, String description, String downUrl, boolean isForceUpgrade) {
        Intent intent = new Intent(context, UpgradeDialogActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, such as this service.
        intent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("update_info_title", title)
                .putExtra("update_info_description", description)
                .putExtra("update_info_version_code", versionCode)
                .putExtra("update_info_down_url", downUrl)
                .putExtra("update_info_isforceupgrade", isForceUpgrade);
        context.startActivity(intent);
    }

    /**
     * Sends only the extras MigrateDialogActivity reads: description, URL, package, scheme and app
     * name.
     */
    public static void startMigrateDialog(Context context, String description, String downUrl, String scheme, String pkgName, String appName) {
        Intent intent = new Intent(context, MigrateDialogActivity.class);
        intent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("update_info_description", description)
                .putExtra("update_info_down_url", downUrl)
                .putExtra("update_info_pkgname", pkgName)
                .putExtra("update_info_scheme", scheme)
                .putExtra("update_info_appname", appName);
        context.startActivity(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread. Exceptions thrown while building or
        // subscribing are only logged.
        try {
            ConversationService.subscribe(ApiProvider.requestUpdate(),
                    new UpdateCallback(this),
                    new ErrorLogConsumer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
