package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK's FacebookActivity (Facebook sign-in, not rebuilt here); the app only checks
 * activities against it.
 */
public class FacebookActivity extends Activity {
}
