package com.google.android.gms.auth.api.signin.internal;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for Google Sign-In's SignInHubActivity (Google sign-in, not rebuilt here); the app only
 * checks activities against it.
 */
public class SignInHubActivity extends FragmentActivity {
}
