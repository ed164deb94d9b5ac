/*
 * Web view callbacks for the guide page. Every link is kept inside the same WebView. When a page
 * finishes, it cancels a pending activity message, dismisses loading and logs a load-result event
 * with load time and open count. A main-frame error posts a message to the activity's handler
 * instead.
 */
package guide.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.module.guide.GuideFilterActivity;

import app.analytics.params.EventParams;

public final class GuideWebViewClient extends WebViewClient {
    public final GuideFilterActivity activity;

    public GuideWebViewClient(GuideFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, final String url, Bitmap favicon) {

    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.handler.removeMessages(10030);
        activity.dismissLoading();

        // Measured from the activity's loadStartTime, so the time includes everything since that
        // stamp was taken.
        long loadingTime = System.currentTimeMillis() - activity.loadStartTime;
        int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("result", String.valueOf(true));
        params.put("url", String.valueOf(url));
        params.put("open_count", openCount);
        // Whole seconds, truncated: a 2,750 ms load logs 2.
        params.put("time", loadingTime / 1000);
        AnalyticsEvents.logEvent("event_guide_load_result", params);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for sub-resources such as images are ignored; only a failed main page is
        // reported.
        if (request.isForMainFrame()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(10040));
        }
    }
}
