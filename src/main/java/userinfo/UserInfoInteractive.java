/*
 * Forwards the page's submit and close calls to the listener until destroy clears it; after that
 * both calls are ignored.
 */
package userinfo;

import android.webkit.JavascriptInterface;

import web.LifecycleBridge;

/**
 * The payer-information page's bridge, reached from JavaScript as "userInfoInteractive".
 */
public final class UserInfoInteractive implements LifecycleBridge {

    public FillUserInfoListener listener;

    public UserInfoInteractive(FillUserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void destroy() {
        listener = null;
    }

    @JavascriptInterface
    public void submitResult(boolean completed, String reason) {
        // JavaScript calls arrive on a background thread, so the listener is read once into a
        // local and a concurrent destroy cannot null it between check and call.
        FillUserInfoListener current = listener;
        if (current != null) {
            current.onUserInfoSubmitted(completed, reason);
        }
    }

    @JavascriptInterface
    public void close() {
        FillUserInfoListener current = listener;
        if (current != null) {
            current.onCloseRequested();
        }
    }
}
