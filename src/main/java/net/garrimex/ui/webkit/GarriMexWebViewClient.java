package net.garrimex.ui.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the FAQ page inside the page, tells the listener when a link was followed, and
 * shows the loading bar from start to finish of each page.
 */
public class GarriMexWebViewClient extends WebViewClient {
    private final GarriMexWebProgress progress;
    private ShouldOverrideUrlLoadingListener listener;

    public interface ShouldOverrideUrlLoadingListener {
        void handleUrlClick(boolean urlClick);
    }

    public GarriMexWebViewClient(Context context, GarriMexWebProgress progress) {
        this.progress = progress;
    }

    public void setUrlLoadingListener(ShouldOverrideUrlLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        if (listener != null) {
            listener.handleUrlClick(true);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progress != null) {
            progress.setWebProgress(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progress != null) {
            progress.setWebProgress(100);
        }
    }
}
