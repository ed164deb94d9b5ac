/*
 * Reacts to activity lifecycle events from the application. Starting the home screen queues an
 * upgrade check on the App's update handler, and resuming most other screens restarts the XMPP
 * connection if it is down. It holds the App so it can reach updateHandler, which App creates
 * before registering this listener.
 */
package com.lorvavan.chat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.lorvavan.chat.module.dialog.ConnectConflictActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.maintanance.MaintenanceDialogActivity;
import com.lorvavan.chat.module.maintanance.MaintenancePrepareDialogActivity;
import com.lorvavan.chat.module.splash.SplashActivity;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public final App app;

    public ActivityLifecycleListener(App app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (activity instanceof HomeActivity) {
            // Message 1 is the upgrade check that UpdateHandler handles on its own thread.
            // Checking hasMessages first means repeated starts of the home screen queue at most
            // one pending check.
            if (!app.updateHandler.hasMessages(1)) {
                app.updateHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Sign-in, custom-tab, splash and the conflict and maintenance dialogs are all excluded,
        // so resuming any of them never triggers a reconnect attempt.
        if ((activity instanceof FacebookActivity) || (activity instanceof LoginActivity) || (activity instanceof SignInHubActivity) || (activity instanceof CustomTabActivity) || (activity instanceof CustomTabMainActivity) || (activity instanceof GoogleApiActivity) || (activity instanceof SplashActivity)
            || (activity instanceof ConnectConflictActivity) || (activity instanceof MaintenanceDialogActivity) || (activity instanceof MaintenancePrepareDialogActivity)) {
            // no reconnect on login, splash and dialog screens
        } else {
            // Any exception from the XMPP singletons is swallowed, so a failed reconnect attempt
            // never breaks the activity's resume.
            try {
                // A reconnect is forced unless the client is both connected and authenticated. For
                // example, a connection that is up but not yet authenticated still triggers
                // forceDoReconnect.
                if (!XMPPManager.shared()
                                .isConnectedAndAuthenticated()) {
                    XMPPReconnectionManager.share()
                                           .forceDoReconnect();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

}
