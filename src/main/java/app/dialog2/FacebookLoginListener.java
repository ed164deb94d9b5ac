/*
 * Click handler for the dialog's Facebook sign-in button: it sets the activity's login channel to
 * facebook, starts sign-in, then logs a click analytics event.
 */
package app.dialog2;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.module.login.LoginActivity;

public final class FacebookLoginListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FacebookLoginListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loginChannel = "facebook";
        activity.startSignIn();

        AnalyticsEvents.logEventWithDefaults("event_accreditFb_dialog_signin_click");
    }
}
