/*
 * Handles a failed Google API connection during sign-in by showing a sign-in-failed toast and
 * logging the failure with the activity's login channel and the connection's error message. The
 * stored listener is cast to LoginActivity, so it must be one.
 */
package googlesignin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;

public final class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final GoogleSignInHelper.SignInListener listener;

    public GoogleConnectionFailedListener(GoogleSignInHelper.SignInListener signInListener) {
        this.listener = signInListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // A SignInListener that is not a LoginActivity makes this cast throw ClassCastException
        // when a connection fails.
        LoginActivity activity = (LoginActivity) this.listener;
        String errorMessage = connectionResult.getErrorMessage();
        UIHelper.showToast(activity.getResources().getString(R.string.sign_in_failed));
        // getErrorMessage may return null, and string concatenation then appends the text "null".
        AnalyticsEvents.logSigninFailed(activity.loginChannel, "Google onGoogleConnectionFailed :" + errorMessage);

    }
}
