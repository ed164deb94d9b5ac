/*
 * Reports page start, page finish and load errors to an optional PageCallbacks listener, and
 * routes every navigation through handleUrl. Links with http and https load in the same WebView.
 * Any other scheme goes out as a browsable ACTION_VIEW intent started from the view's activity.
 * The two onReceivedError overloads are split by API level so that one failure is reported once.
 */
package web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.task.LoadException;

import com.lorvavan.chat.utility.UIHelper;

public final class NavigationWebViewClient extends WebViewClient {

    public PageCallbacks listener;

    public NavigationWebViewClient(PageCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {

    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null)
            listener.onPageFinished(url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null)
            listener.onPageStarted(url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // From API 23 the WebResourceRequest overload reports errors, and its super call can lead
        // back here. Returning early prevents reporting the same failure twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return;

        if (listener != null)
            listener.onError(new LoadException(errorCode, description));
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures reach the listener, so a failed subresource does not count as a
        // page error. A null or empty description becomes "".
        if (listener != null && request.isForMainFrame())
            listener.onError(new LoadException(error.getErrorCode(), TextUtils.isEmpty(error.getDescription()) ? "" : error.getDescription().toString()));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        return handleUrl(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    /**
     * Returns true when the WebView or an outside activity takes the URL. Returns false for a null
     * URL, when the view has no activity, or when starting the intent throws. False lets the
     * WebView handle the navigation itself.
     */
    public static boolean handleUrl(WebView view, String url) {
        if (url == null)
            return false;
        // Loading http and https links with loadUrl and returning true replaces the original
        // navigation instead of running it twice.
        if (url.startsWith("http://") || url.startsWith("https://"))
            view.loadUrl(url);
        else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The browsable category plus a cleared component and selector keep the intent
                // implicit, so it resolves only by the URI and category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Activity activity = UIHelper.getActivityFromView(view);
                if (activity != null) {
                    activity.startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    public interface PageCallbacks {

        void onPageFinished(String url);

        void onPageStarted(String url);

        void onError(LoadException error);

    }
}
