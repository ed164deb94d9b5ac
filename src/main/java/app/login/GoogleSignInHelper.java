/*
 * Sets up Google Sign-In for an activity. The options ask for an ID token for the configured
 * client id, plus the profile and email. A GoogleApiClient is then built with those options and
 * tied to the activity.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.parau.pro.videochat.R;

public final class GoogleSignInHelper {
    public FragmentActivity activity;
    public GoogleApiClient googleApiClient;
    public SignInCallback callback;

    public interface SignInCallback {

    }

    public GoogleSignInHelper(FragmentActivity activity, SignInCallback callback) {
        this.activity = activity;
        this.callback = callback;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_service_client_id))
                .requestProfile()
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, new ConnectionFailedListener(callback))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }
}
