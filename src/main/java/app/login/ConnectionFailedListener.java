/*
 * Handles a failed Google API client connection during login. It shows a sign-in-failed toast and
 * logs the failure with the activity's login channel and the connection's error message.
 */
package app.login;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final GoogleSignInHelper.SignInCallback callback;

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The callback must be the LoginActivity itself, because any other SignInCallback makes
        // this cast throw.
        LoginActivity activity = (LoginActivity) callback;
        result.getErrorMessage();
        UIHelper.showToast(activity.getResources().getString(R.string.sign_in_failed));
        AnalyticsEvents.logSigninFailed(activity.loginChannel,
                new StringBuilder("Google onGoogleConnectionFailed :").append(result.getErrorMessage()).toString());
    }

    public ConnectionFailedListener(GoogleSignInHelper.SignInCallback callback) {
        this.callback = callback;
    }
}
