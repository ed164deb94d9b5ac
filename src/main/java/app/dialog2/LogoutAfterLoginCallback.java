/*
 * Callback that, once the awaited call succeeds, logs out of XMPP with the stored lifecycle
 * binding and reports the outcome through LogoutCallback; a failure goes straight to the caller.
 */
package app.dialog2;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;

import com.trello.rxlifecycle2.LifecycleTransformer;

public final class LogoutAfterLoginCallback implements ApiCallback<Void> {
    public final LifecycleTransformer xmppSession;
    public final ApiCallback callback;

    public LogoutAfterLoginCallback(LifecycleTransformer pushTarget, ApiCallback apiCallback) {
        xmppSession = pushTarget;
        callback = apiCallback;
    }

    @Override
    public final void onFail(String error) {
        callback.onFail(error);
    }

    @Override
    public final void onSuccess(Void s) {
        ApiHelper.logoutXMPP(xmppSession, new LogoutCallback(this));
    }
}
