// Stand-in for Google Play services' GoogleApiActivity (play-services-base): the screen that
// resolves a connection problem; with no Google services here it closes at once.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Bundle;

public class GoogleApiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
