// Stand-in for the Facebook SDK's CallbackManager (the Facebook SDK is not served): routes activity
// results to the login. The stand-in login answers without an activity, so no result is its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
