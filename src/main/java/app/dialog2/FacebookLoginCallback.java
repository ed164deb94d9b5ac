/*
 * Keeps a login activity and a Facebook login-result callback together; it only stores both
 * references and has no behaviour of its own.
 */
package app.dialog2;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.lorvavan.chat.module.login.LoginActivity;

public final class FacebookLoginCallback {
    public final FacebookCallback<LoginResult> callback;
    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity loginActivity, FacebookCallback<LoginResult> facebookCallback) {
        activity = loginActivity;
        callback = facebookCallback;
    }
}
