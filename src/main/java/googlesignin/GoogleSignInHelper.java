/*
 * Sets up Google sign-in for an activity. The constructor builds sign-in options that request an
 * ID token for the app's client id, plus profile and email. It then builds a GoogleApiClient
 * auto-managed by the activity, so the client connects and disconnects with the activity's
 * lifecycle. Connection failures go to GoogleConnectionFailedListener.
 */
package googlesignin;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.parau.pro.videochat.R;

public final class GoogleSignInHelper {
    public final FragmentActivity activity;
    public final SignInListener listener;

    public final GoogleApiClient client;

    /**
     * Declares no methods, but GoogleConnectionFailedListener casts implementations to
     * LoginActivity, so in practice only that activity should implement it.
     */
    public interface SignInListener {

    }

    public GoogleSignInHelper(FragmentActivity fragmentActivity, SignInListener onGoolgeSignStatusListener) {
        this.activity = fragmentActivity;
        this.listener = onGoolgeSignStatusListener;

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(this.activity.getString(R.string.google_service_client_id))
                .requestProfile()
                .requestEmail()
                .build();
        // enableAutoManage ties the client to this activity; the listener passed here receives
        // failures that cannot be resolved.
        this.client = new GoogleApiClient.Builder(this.activity)
                .enableAutoManage(this.activity, new GoogleConnectionFailedListener(this.listener))
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
    }
}
