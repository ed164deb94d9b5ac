package net.garrimex.ui.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Moves the page's loading bar as the FAQ page loads, while its fragment is shown.
 */
public class GarriMexWebChromeClient extends WebChromeClient {
    private final Fragment fragment;
    private final GarriMexWebProgress progress;

    public GarriMexWebChromeClient(Fragment fragment, GarriMexWebProgress progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (fragment.isAdded() && progress != null) {
            progress.setWebProgress(newProgress);
        }
    }
}
