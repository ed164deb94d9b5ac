/*
 * Exposes methods to page JavaScript and forwards each call to a WebPageCallback. logEvent also
 * turns a string of semicolon-separated, colon-joined pairs into analytics parameters. After
 * destroy drops the callback, the forwarding calls do nothing, but logEvent still logs.
 */
package webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import java.util.HashMap;
import java.util.Map;

import web.LifecycleBridge;

public final class WebBridge implements LifecycleBridge {
    public WebPageCallback pageCallback;

    public WebBridge(WebPageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    @JavascriptInterface
    public void jumpMain() {
        WebPageCallback callback = pageCallback;
        if (callback != null) {
            callback.jumpMain();
        }
    }

    @JavascriptInterface
    public void jumpOnlineUser() {
        WebPageCallback callback = pageCallback;
        if (callback != null) {
            callback.jumpOnlineUser();
        }
    }

    @JavascriptInterface
    public void jumpPersonDetail(String userid) {
        WebPageCallback callback = pageCallback;
        if (callback != null) {
            callback.jumpPersonDetail(userid);
        }
    }

    @JavascriptInterface
    public void closePager() {
        WebPageCallback callback = pageCallback;
        if (callback != null) {
            callback.close();
        }
    }

    @JavascriptInterface
    public void enterEventDetails(String details) {
        WebPageCallback callback = pageCallback;
        if (callback != null) {
            callback.onEventDetails(details);
        }
    }

    @JavascriptInterface
    public void loadError() {
        WebPageCallback callback = pageCallback;
        if (callback != null) {
            callback.onLoadError();
        }
    }

    /**
     * Parses "a:1;b:2" into {a=1, b=2} with string values. A pair that splits into other than two
     * parts, such as "k" or "k:v:w", is dropped, and a repeated key keeps its last value. Parse
     * errors are ignored, and the event is logged even with no parameters.
     */
    @JavascriptInterface
    public void logEvent(String event, String paramsStr) {
        Map<String, Object> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(paramsStr)) {
                String[] paramArray = paramsStr.split(";");
                if (paramArray.length > 0) {
                    for (String param : paramArray) {
                        String[] values = param.split(":");
                        if (values.length == 2) {
                            params.put(values[0], values[1]);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        EventParams eventParams = AnalyticsEvents.createBaseParams();
        eventParams.putAll(params);
        AnalyticsEvents.logEvent(event,eventParams);

        WebPageCallback callback = pageCallback;
        if (callback != null) {
            // The callback is told only after the event is logged.
            callback.onEventLogged();
        }
    }

    @Override
    public void destroy() {
        // Clears this bridge's reference to the callback, so later calls from the page skip
        // forwarding.
        pageCallback = null;
    }
}
