/*
 * Exposes three methods to JavaScript in a WebView and forwards each to a PagerCallback. After
 * destroy clears the callback, calls become no-ops and getToken returns an empty string.
 */
package app.web.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.Iterator;

import org.json.JSONObject;

import app.analytics.params.EventParams;

import web.LifecycleBridge;

public final class PagerJsBridge implements LifecycleBridge {

    public PagerCallback callback;

    public PagerJsBridge(PagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void destroy() {
        callback = null;
    }


    @JavascriptInterface
    public void jumpToHelp(final String page, String params) {
        EventParams helpParams = new EventParams();
        try {
            // Params arrive as a JSON object string; invalid JSON is ignored, so openHelp still
            // runs with whatever non-empty keys were copied, possibly none.
            JSONObject jsonObject = new JSONObject(params);
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    helpParams.put(key, jsonObject.get(key));
                }
            }
        } catch (Exception ignore) {

        }

        // JavascriptInterface methods run on a WebView background thread, so the callback is read
        // once into a local before the null check.
        PagerCallback current = callback;
        if (current != null) {
            current.openHelp(page, helpParams);
        }
    }

    @JavascriptInterface
    public void closePager() {
        PagerCallback current = callback;
        if (current != null) {
            current.closePager();
        }
    }

    @JavascriptInterface
    public String getToken() {
        PagerCallback current = callback;
        if (current != null) {
            return current.getToken();
        }
        return "";
    }
}
