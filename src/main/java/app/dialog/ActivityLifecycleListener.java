/*
 * Forwards app-wide activity lifecycle events to one BaseChatEntry: resume calls refresh, pause
 * calls hide and destroy calls show3, while the other events are ignored. It is registered on the
 * Application, so it hears every activity, and the entries in this package react only when that
 * activity is HomeActivity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final BaseChatEntry host;

    public ActivityLifecycleListener(BaseChatEntry baseEntry) {
        this.host = baseEntry;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // For WebPageDialog and PublishPageDialog, show3 dismisses the page when the home activity
        // is destroyed.
        this.host.show3(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.host.hide(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.host.refresh(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
