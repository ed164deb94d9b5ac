package app.dialog2;

import com.facebook.GraphRequest;
import com.lorvavan.chat.module.login.LoginActivity;

/**
 * Pairs the login activity with the Facebook callback it was given.
 */
public final class FacebookLoginCallback implements GraphRequest.d_2 {
    public final com.facebook.login.u_2 callback;
    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity loginActivity, com.facebook.login.u_2 facebookCallback) {
        activity = loginActivity;
        callback = facebookCallback;
    }
}
