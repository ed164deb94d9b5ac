package com.lorvavan.chat;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The base context of the ":webview" process (see App.attachBaseContext).
 */
public final class WebViewContextWrapper extends ContextWrapper {

    public WebViewContextWrapper(Context base) {
        super(base);
    }
}
