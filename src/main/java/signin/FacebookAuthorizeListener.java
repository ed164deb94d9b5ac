package signin;

import android.view.View;

import com.lorvavan.chat.module.login.LoginActivity;

/**
 * The authorize button of the Facebook migrate dialog: signs in with Facebook.
 */
public final class FacebookAuthorizeListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FacebookAuthorizeListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loginChannel = "facebook";
        activity.startSignIn();
    }
}
