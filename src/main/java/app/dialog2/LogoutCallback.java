/*
 * Finishes the logout started by LogoutAfterLoginCallback: the parent's callback gets success
 * whether the logout failed or succeeded, so a failed logout never fails the chain.
 */
package app.dialog2;

import com.lorvavan.chat.module.api.ApiCallback;

public final class LogoutCallback implements ApiCallback<Void> {
    public final LogoutAfterLoginCallback parent;

    public LogoutCallback(LogoutAfterLoginCallback logoutAfterLoginCallback) {
        parent = logoutAfterLoginCallback;
    }

    @Override
    public final void onFail(String error) {
        parent.callback.onSuccess(null);
    }

    @Override
    public final void onSuccess(Void s) {
        parent.callback.onSuccess(null);
    }
}
