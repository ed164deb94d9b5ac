package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK's CustomTabMainActivity (Facebook sign-in, not rebuilt here); the app only checks
 * activities against it.
 */
public class CustomTabMainActivity extends Activity {
}
