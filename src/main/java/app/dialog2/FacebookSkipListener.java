/*
 * Click handler for skipping the Facebook migration: it shows a SkipDialog with the skip text and
 * logs that it was shown. The left button gives up: it closes both the skip dialog and the
 * activity's migrate dialog and clears the migrating flag. The right button retries Facebook
 * sign-in and logs a retry event.
 */
package app.dialog2;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.module.login.LoginActivity;
import com.parau.pro.videochat.R;

public final class FacebookSkipListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FacebookSkipListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        SkipDialog dialog = SkipDialog.newInstance(R.string.facebook_skip_desc);

        dialog.leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the state-loss exception thrown when the
                // activity has already saved its state.
                dialog.dismissAllowingStateLoss();
                FacebookSkipListener.this.activity.facebookMigrateDialog.dismissAllowingStateLoss();
                FacebookSkipListener.this.activity.migrating = false;
            }
        };

        dialog.rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The migrate dialog stays open on retry; only the skip dialog goes away.
                dialog.dismiss();
                activity.loginChannel = "facebook";
                activity.startSignIn();

                AnalyticsEvents.logEventWithDefaults("event_accreditFb_fail_dialog_retry_click");
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "SkipDialog");

        AnalyticsEvents.logEventWithDefaults("event_accreditFb_fail_dialog_show");
    }
}
