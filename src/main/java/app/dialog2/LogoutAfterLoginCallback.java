package app.dialog2;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;

import app.push.PushTarget;

/**
 * Logs out of XMPP only after the first step succeeds. Only a failure of that first step reaches
 * the caller as a failure.
 */
public final class LogoutAfterLoginCallback implements ApiCallback<Void> {
    public final PushTarget xmppSession;
    public final ApiCallback callback;

    public LogoutAfterLoginCallback(PushTarget pushTarget, ApiCallback apiCallback) {
        xmppSession = pushTarget;
        callback = apiCallback;
    }

    @Override
    public final void onFail(String error) {
        callback.onFail(error);
    }

    @Override
    public final void onSuccess(Void s) {
        ApiCallback<Void> callback = new LogoutCallback(this);
        ApiHelper.logoutXMPP(xmppSession, callback);
    }
}
