/*
 * Keeps one Adjust tracker for the app, plus lifecycle hooks that report foreground changes per
 * activity. Only resume and pause do any work; every other callback is left empty.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

/**
 * The Adjust attribution tracker App creates once at start-up; LifecycleCallbacks tell Adjust
 * when an activity resumes and pauses.
 */
public final class AdjustTracker {

    /**
     * volatile, so an instance written on one thread is seen by threads reading it later.
     */
    public static volatile AdjustTracker instance;

    public final Context context;

    public AdjustTracker(Context context) {
        this.context = context;
    }

    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // This runs for every activity, so moving from activity A to activity B sends A's
            // pause before B's resume.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
