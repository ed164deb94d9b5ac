package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK's CustomTabActivity (Facebook sign-in, not rebuilt here); the app only checks
 * activities against it.
 */
public class CustomTabActivity extends Activity {
}
