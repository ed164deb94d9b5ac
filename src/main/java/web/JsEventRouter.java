package web;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Sets up a web view for the app's pages: JavaScript, storage, the named JS bridges and the
 * clients.
 */
public final class JsEventRouter {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void setup(WebView webView, Map<String, Object> bridges, WebChromeClient chromeClient, WebViewClient webViewClient) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (bridges != null) {
            for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
                webView.addJavascriptInterface(bridge.getValue(), bridge.getKey());
            }
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
    }

    /**
     * The URL a page is loaded from; pages get their parameters through the bridge.
     */
    public static String buildUrl(String url) {
        return url;
    }
}
