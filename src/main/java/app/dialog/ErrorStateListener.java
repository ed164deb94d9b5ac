/*
 * Handles page-load events for WebPageDialog's web view. On error it shows a no-network or
 * load-failed state and logs an analytics event; on start and finish it reports to the dialog's
 * PageLoadTracker. The tracker is read from the dialog on every call because it may be null, and
 * dismiss clears its activity.
 */
package app.dialog;

import app.databinding.ActivityViewBinding;

import android.app.Activity;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.task.LoadException;

import web.NavigationWebViewClient;

import webview.PageLoadTracker;

public final class ErrorStateListener implements NavigationWebViewClient.PageCallbacks {
    public final ActivityViewBinding activityViewBinding;
    public final WebPageDialog webPageDialog;

    public ErrorStateListener(WebPageDialog webPageDialog, ActivityViewBinding activityViewBinding) {
        this.webPageDialog = webPageDialog;
        this.activityViewBinding = activityViewBinding;
    }

    @Override
    public final void onError(LoadException loadException) {
        // The binding may be null, so the empty view is updated only when present; network
        // availability is checked with the application instance rather than an activity.
        if (this.activityViewBinding != null) {
            if (!DeviceUtils.isNetworkAvailable(App.instance)) {
                this.activityViewBinding.emptyView.showNoNetWork();
            } else {
                this.activityViewBinding.emptyView.showLoadFail();
            }
        }
        PageLoadTracker tracker = this.webPageDialog.delegate;
        if (tracker != null) {
            loadException.toString();
            try {
                Activity activity = tracker.activity;
                // Logging happens only while the tracker still has a live activity; dismiss nulls
                // that activity, which stops error events after the page closes.
                if (activity != null && !activity.isFinishing() && !tracker.activity.isDestroyed()) {
                    // The event goes out on the UI thread with the exception's errorCode as
                    // "error_code" and its message as "reason".
                    tracker.activity.runOnUiThread(() -> {
                        EventParams params = AnalyticsEvents.createBaseParams();
                        params.put("error_code", loadException.errorCode);
                        params.put("reason", loadException.getMessage());
                        AnalyticsEvents.logEvent("event_activity_detail_load_error", params);
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onPageFinished(String url) {
        if (this.webPageDialog.delegate != null) {
            // Start and finish reach the tracker only while the dialog still holds one.
            this.webPageDialog.delegate.reportLoadFinish();
        }
    }

    @Override
    public final void onPageStarted(String url) {
        if (this.webPageDialog.delegate != null) {
            this.webPageDialog.delegate.reportLoadStart();
        }
    }
}
