package launch;

import android.os.SystemClock;

import timber.log.Timber;

/**
 * Started by App at the end of the third-party SDK setup; logs when that point was reached.
 */
public final class StartupTracker {

    public void start() {
        Timber.d("startup: sdks ready at %d ms", SystemClock.elapsedRealtime());
    }
}
