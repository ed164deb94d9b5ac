/*
 * A WebView whose only change is to setOverScrollMode, which View's own constructor calls, so an
 * exception there would abort building the view. The call is forwarded, and when it throws with a
 * message containing the missing-provider text, the stack trace is printed and construction
 * carries on.
 */
package com.lorvavan.chat.module.messages.jump;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebView extends WebView {
    public FixedWebView(Context context) {
        super(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            // Devices without a WebView provider throw here; only that case is swallowed.
            if (e.getMessage() != null) {
                // Matching is by substring of the message text, so a provider error worded
                // differently is rethrown like any other.
                if (e.getMessage().contains("Failed to load WebView provider: No WebView installed")) {
                    e.printStackTrace();
                } else {
                    throw e;
                }
            } else {
                // A null message cannot be matched, so the exception propagates unchanged.
                throw e;
            }
        }
    }
}
