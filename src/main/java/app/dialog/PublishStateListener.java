/*
 * Page-load callbacks for the publish page. On error it shows a no-network or load-failed state.
 * When the page finishes, it records and saves that the publish page was shown, brings the page to
 * the front, makes it visible, refreshes the entry's visibility and logs a show event. Page start
 * is ignored.
 */
package app.dialog;

import app.databinding.WebPageBinding2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsEvents;
import app.task.LoadException;

import com.lorvavan.chat.utility.DeviceUtils;

import db.DisplayState;

import web.NavigationWebViewClient;

public final class PublishStateListener implements NavigationWebViewClient.PageCallbacks {
    public final ViewGroup container;
    public final Activity activity;
    public final PublishPageDialog page;
    public final WebPageBinding2 pageBinding;

    public PublishStateListener(Activity activity, ViewGroup container, WebPageBinding2 pageBinding, PublishPageDialog publishPageDialog) {
        this.page = publishPageDialog;
        this.container = container;
        this.pageBinding = pageBinding;
        this.activity = activity;
    }

    @Override
    public final void onError(LoadException loadException) {
        if (!DeviceUtils.isNetworkAvailable(this.activity)) {
            this.pageBinding.emptyView.showNoNetWork();
        } else {
            this.pageBinding.emptyView.showLoadFail();
        }
    }

    @Override
    public final void onPageFinished(String url) {
        DisplayState displayState = this.page.pageState;
        // The shown flag is set and saved as soon as loading finishes, before the page is made
        // visible.
        displayState.publishShown = true;
        DisplayState.save(displayState);
        // Moves the page above its siblings so it draws on top.
        this.container.bringChildToFront(this.pageBinding.getRoot());
        // The root becomes visible only once the page has finished loading.
        this.pageBinding.getRoot().setVisibility(View.VISIBLE);
        if (this.page.marker != null) {
            ((ActionBindingHolder) this.page.marker).state.refreshEntryVisibility();
        }
        AnalyticsEvents.logEvent("event_activity_publish_show", AnalyticsEvents.createBaseParams());
    }

    @Override
    public final void onPageStarted(String url) {
    }
}
