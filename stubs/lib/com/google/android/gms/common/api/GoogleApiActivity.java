package com.google.android.gms.common.api;

import android.app.Activity;

/**
 * Stand-in for play-services-base's GoogleApiActivity (its sign-in/resolution screen; Google
 * sign-in is not rebuilt here); the app only checks activities against it.
 */
public class GoogleApiActivity extends Activity {
}
