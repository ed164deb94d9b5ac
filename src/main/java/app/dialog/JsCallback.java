/*
 * Maps web page commands for WebPageDialog to actions on the host activity: closing the page,
 * sending it home, opening a profile or an event detail page, and showing a load-failure state.
 * Acting methods drop the request once the activity is finishing or destroyed, and otherwise run
 * it through runOnUiThread. Unlike ActivityJsCallback, onEventLogged reports the first tracked
 * event to the dialog's PageLoadTracker.
 */
package app.dialog;

import app.databinding.ActivityViewBinding;

import android.app.Activity;

import android.content.Intent;

import webview.WebPageCallback;

import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;

public final class JsCallback implements WebPageCallback {
    public final ActivityViewBinding binding;
    public final Activity activity;
    public final WebPageDialog page;

    public JsCallback(WebPageDialog webPageDialog, Activity activity, ActivityViewBinding binding) {
        this.page = webPageDialog;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void close() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Dismiss runs on the main thread, where it unregisters lifecycle callbacks and
            // releases the web view.
            this.activity.runOnUiThread(() -> page.dismiss());
        }
    }

    @Override
    public final void jumpMain() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(() -> page.openHome(activity));
        }
    }

    @Override
    public final void jumpOnlineUser() {
    }

    @Override
    public final void jumpPersonDetail(String jid) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // The profile is opened by jid with source tag "activity" and the root from
            // UIHelper.getRoot.
            this.activity.runOnUiThread(() -> UserDetailActivity.startWithJid(activity, jid, "activity", UIHelper.getRoot(activity), -1));
        }
    }

    @Override
    public final void onEventDetails(String targetUrl) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(() -> {
                Intent intent = new Intent(activity, ActivityPageActivity.class);
                // The URL goes under the "target_url" extra key.
                intent.putExtra("target_url", targetUrl);
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public final void onEventLogged() {
        // The tracker is read from the page on each call, so a page without one simply skips the
        // report.
        if (this.page.delegate != null) {
            this.page.delegate.reportFirstTrack();
        }
    }

    @Override
    public final void onLoadError() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(() -> {
                // A connected device sees a load failure, a disconnected one sees the no-network
                // state.
                if (DeviceUtils.isNetworkAvailable(activity)) {
                    binding.emptyView.showLoadFail();
                } else {
                    binding.emptyView.showNoNetWork();
                }
            });
        }
    }
}
