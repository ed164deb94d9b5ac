// Stand-in for the Facebook SDK's CustomTabMainActivity (the Facebook SDK is not served and its login pages are not
// here): a login screen that closes cancelled.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class CustomTabMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
