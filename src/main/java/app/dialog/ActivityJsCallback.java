/*
 * Turns page commands from the publish page into actions on its host activity: dismissing the
 * PublishPageDialog, opening home, a user profile or an event detail page, or showing a
 * load-failure state in the page's empty view. Each acting method first drops the request when the
 * activity is finishing or destroyed. It then posts the work with runOnUiThread so view and
 * activity calls run on the main thread. jumpOnlineUser and onEventLogged do nothing here.
 */
package app.dialog;

import app.databinding.WebPageBinding2;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import webview.WebPageCallback;

import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;

public final class ActivityJsCallback implements WebPageCallback {
    public final ViewGroup container;
    public final Activity activity;
    public final WebPageBinding2 binding;
    public final PublishPageDialog pageHost;

    public ActivityJsCallback(Activity activity, ViewGroup container, WebPageBinding2 binding, PublishPageDialog publishPageDialog) {
        this.pageHost = publishPageDialog;
        this.activity = activity;
        this.container = container;
        this.binding = binding;
    }

    @Override
    public final void close() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Dismissing on the main thread detaches the page and releases its web view.
            this.activity.runOnUiThread(() -> pageHost.dismiss());
        }
    }

    @Override
    public final void jumpMain() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(() -> pageHost.openHome(activity));
        }
    }

    @Override
    public final void jumpOnlineUser() {
    }

    @Override
    public final void jumpPersonDetail(String jid) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // The profile is opened by jid with source tag "activity" and the root view from
            // UIHelper.getRoot.
            this.activity.runOnUiThread(() -> UserDetailActivity.startWithJid(activity, jid, "activity", UIHelper.getRoot(activity), -1));
        }
    }

    @Override
    public final void onEventDetails(String targetUrl) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(() -> {
                Intent intent = new Intent(activity, ActivityPageActivity.class);
                // The URL travels as the "target_url" extra, so that key is the contract with
                // ActivityPageActivity.
                intent.putExtra("target_url", targetUrl);
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public final void onEventLogged() {

    }

    @Override
    public final void onLoadError() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(() -> {
                // Network state picks the message: a connected device sees a load failure, a
                // disconnected one sees no network.
                if (DeviceUtils.isNetworkAvailable(activity)) {
                    binding.emptyView.showLoadFail();
                } else {
                    binding.emptyView.showNoNetWork();
                }
            });

        }
    }
}
