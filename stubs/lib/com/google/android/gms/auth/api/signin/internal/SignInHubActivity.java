// Stand-in for Google sign-in's SignInHubActivity (play-services-auth is not served and Google's
// services are not here): the sign-in screen; no account can be picked, so it closes cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
