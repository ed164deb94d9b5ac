/*
 * Measures the time from startNanos to three page-load milestones and posts each result as an
 * analytics runnable to the activity's UI thread. Each milestone reports at most once, guarded by
 * its own volatile flag. Nothing is posted when the activity is null, finishing or destroyed, and
 * any exception thrown while posting is swallowed.
 */
package webview;

import android.app.Activity;

public final class PageLoadTracker {
    public Activity activity;
    public String userAgent;
    /**
     * Set this before any report, because each duration is System.nanoTime() minus this value and
     * 0 gives a meaningless number.
     */
    public long startNanos;

    public volatile boolean firstTrackPending = true;
    public volatile boolean loadStartPending = true;
    public volatile boolean loadFinishPending = true;

    public PageLoadTracker(Activity activity) {
        this.activity = activity;
    }


    public void reportLoadFinish() {
        if (loadFinishPending) {
            // The flag is cleared before the activity check, so a report skipped while the
            // activity was closing is never retried.
            loadFinishPending = false;
            // The duration is captured on the calling thread before posting, so the wait for the
            // UI thread is not counted.
            final long duration = System.nanoTime() - startNanos;

            try {
                if (activity == null
                        || activity.isFinishing()
                        || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new LoadFinishTrackRunnable(duration));
            } catch (Exception e) {
            }
        }
    }

    public void reportLoadStart() {
        if (loadStartPending) {
            loadStartPending = false;
            final long duration = System.nanoTime() - startNanos;

            try {
                if (activity == null
                        || activity.isFinishing()
                        || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new LoadStartTrackRunnable(this, duration));
            } catch (Exception e) {
            }
        }
    }

    public void reportFirstTrack() {
        if (firstTrackPending) {
            firstTrackPending = false;
            final long duration = System.nanoTime() - startNanos;

            try {
                if (activity == null
                        || activity.isFinishing()
                        || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new FirstTrackRunnable(duration));
            } catch (Exception e) {
            }
        }
    }

}
