/*
 * Wraps a login callback to show a failure toast before passing the error on: the sign-in failed
 * text when isPasswordLogin is set, otherwise the visitor login failed text. Success goes through
 * unchanged.
 */
package app.dialog2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class SignInCallback implements ApiCallback<Void> {
    public final ApiCallback callback;
    public final boolean isPasswordLogin;

    public SignInCallback(ApiCallback apiCallback, boolean isPasswordLogin) {
        this.callback = apiCallback;
        this.isPasswordLogin = isPasswordLogin;
    }

    @Override
    public final void onFail(String error) {
        if (isPasswordLogin) {
            UIHelper.showToast(App.instance.getResources().getString(R.string.sign_in_failed));
        } else {
            UIHelper.showToast(App.instance.getResources().getString(R.string.visitor_login_failed));
        }
        this.callback.onFail(error);
    }

    @Override
    public final void onSuccess(Void s) {
        // Passes null because the result type is Void.
        callback.onSuccess(null);
    }
}
