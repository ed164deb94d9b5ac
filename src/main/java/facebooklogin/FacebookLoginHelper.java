/*
 * Wraps the Facebook SDK login for one activity. The constructor registers a callback on the
 * shared LoginManager that turns the SDK's three outcomes into the listener's success or failure
 * call. login() then starts the read-permission flow, whose outcome reaches that callback through
 * callbackManager.
 */
package facebooklogin;

import android.app.Activity;

import com.facebook.AccessToken;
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
    /**
     * Created per helper and bound to the callback below, so results fed to any other manager
     * never reach this listener.
     */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public interface FacebookLoginListener {
        void onFacebookLoginSuccess(AccessToken accessToken);

        void onFacebookLoginFail(String reason);
    }

    public FacebookLoginHelper(Activity activity, FacebookLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        // LoginManager is a process-wide singleton, so registering here binds it to this helper's
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                listener.onFacebookLoginSuccess(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                // Cancel is reported as a failure with a fixed reason, so the listener can tell it
                // from an error only by the text.
                listener.onFacebookLoginFail("Facebook onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFacebookLoginFail("Facebook onError " + error.getMessage());
            }
        });
    }

    public void login() {
        // Asks only for public_profile; the result arrives later through the callback registered
        // in the constructor, not as a return value.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }
}
