/*
 * Wraps a caller's callback so that the activity's loading indicator is dismissed before the
 * result is passed on, on failure and on success alike.
 */
package app.dialog2;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;

public final class LoginCallback implements ApiCallback<Void> {
    public final VideoChatActivity activity;
    public final ApiCallback callback;

    public LoginCallback(VideoChatActivity videoChatActivity, ApiCallback apiCallback) {
        activity = videoChatActivity;
        callback = apiCallback;
    }

    @Override
    public final void onFail(String error) {
        activity.dismissLoading();
        callback.onFail(error);
    }

    @Override
    public final void onSuccess(Void s) {
        activity.dismissLoading();
        callback.onSuccess(null);
    }
}
