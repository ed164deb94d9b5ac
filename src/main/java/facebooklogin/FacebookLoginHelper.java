package facebooklogin;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Facebook sign-in for the login screen: login() opens the SDK's login, whose result comes back
 * through callbackManager from the activity's onActivityResult.
 */
public final class FacebookLoginHelper {
    public final Activity activity;
    public final FacebookLoginListener listener;
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public interface FacebookLoginListener {
    }

    public FacebookLoginHelper(Activity activity, FacebookLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }
}
