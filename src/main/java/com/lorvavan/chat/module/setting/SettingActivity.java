/*
 * Drives the settings screen, whose bound layout calls the View-taking handlers. Those handlers
 * log analytics, open other screens or web pages, and apply a slide transition. The account-delete
 * entry is hidden for users whose role is 3. That check runs once in init and again whenever user
 * info changes. Logging out goes through a confirmation dialog that cannot be cancelled.
 * Confirming disables push first; success then clears notifications, ends the session, restarts at
 * login and records the login channel as visitor, while failure only shows a toast.
 */
package com.lorvavan.chat.module.setting;

import android.content.Intent;
import config.ServerAddress;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.session.SessionManager;
import app.analytics.AnalyticsEvents;
import app.databinding.SettingActivityBinding;
import app.dialog2.DismissDialogClickListener;
import app.dialog2.LogoutAfterLoginCallback;
import app.prefs.ConfigPreferences;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.module.setting.about.AboutUsActivity;
import com.lorvavan.chat.module.setting.contact.ContactUsActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class SettingActivity extends VideoChatActivity<SettingActivityBinding> {

    @Override
    public void init() {
        // The binding gets the lifecycle owner and this activity so the layout can reach the
        // View-taking handlers below.
        binding.setLifecycleOwner(this);
        binding.setActivity(this);

        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Missing user info counts as role 0, which leaves the delete item visible.
        int role = userInfo != null ? userInfo.role : 0;
        if (role == 3) {
            binding.accountDeleteItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfoChanged(VCProto.UserInfo userInfo) {
        // Null updates are ignored and keep the current visibility. Otherwise visibility is set in
        // both directions so a role change either way is reflected.
        if (userInfo != null) {
            int role = userInfo.role;
            if (role == 3) {
                binding.accountDeleteItem.setVisibility(View.GONE);
            } else {
                binding.accountDeleteItem.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isBackEnabled() {
        return true;
    }

    public void back(View view) {
        finish();
    }

    public void toRateUs(View view) {
        AnalyticsEvents.logEventWithDefaults("event_setting_click_rate");
        UIHelper.goToGpPlayStore(this, Uri.parse("market://details?id=com.parau.pro.videochat"));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toFeedback(View view) {
        AnalyticsEvents.logEventWithDefaults("event_setting_click_feedback");
        ContactUsActivity.launch(this);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toAbout(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toPrivacy(View view) {
        // Page addresses come from string resources and pass through ServerAddress.resolve before
        // being opened.
        UIHelper.openUrl(this, ServerAddress.resolve(getResources().getString(R.string.policy_url)));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toService(View view) {
        UIHelper.openUrl(this, ServerAddress.resolve(getResources().getString(R.string.service_url)));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toSafety(View view) {
        UIHelper.openUrl(this, ServerAddress.resolve(getResources().getString(R.string.child_safety_policy_url)));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toAccountDelete(View view) {
        // Opens account deletion, whose entry on this screen is hidden for role 3.
        startActivity(new Intent(this, com.lorvavan.chat.module.setting.delete.DeleteAccountActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toBlockList(View view) {
        startActivity(new Intent(this, BlackListActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void logOut(View view) {
        // Runs only when the user taps yes in the dialog built below.
        Runnable logout = new Runnable() {
            @Override
            public void run() {
                AnalyticsEvents.logEventWithDefaults("event_click_signout");

                UIHelper.showToast(getString(R.string.logging_out));
                showLoading();
                // Ties the request to this activity's lifetime, and the same transformer goes to
                // both the push-disable call and the callback wrapper.
                LifecycleTransformer transformer = bindUntilDestroy();
                ApiCallback<Void> callback = new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        NotifyHelper.cancelAll();

                        AnalyticsEvents.logResultEvent("event_signout_result", true);
                        dismissLoading();
                        // The session is cleared before the login screen starts with a cleared
                        // task. The login channel preference is reset to visitor afterwards.
                        SessionManager.getInstance().logout();
                        LoginActivity.startLoginClearTask(SettingActivity.this, "signout");
                        ConfigPreferences.getInstance().saveString("login_channel", "visitor");
                    }

                    @Override
                    public void onFail(String error) {
                        AnalyticsEvents.logResultEvent("event_signout_result", false);
                        dismissLoading();
                        UIHelper.showToast(getString(R.string.log_out_failed));
                    }
                };
                // Registers the callback with the activity before the request is sent.
                addCallback(callback);
                // Push is disabled first, and LogoutAfterLoginCallback is handed the transformer
                // and the callback above.
                ApiHelper.disablePush(transformer, new LogoutAfterLoginCallback(transformer, callback));
            }
        };
        Runnable cancel = new EmptyRunnable();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_logout_reminder, null);
        dialogBuilder.setView(dialogContent);

        final AlertDialog dialog = dialogBuilder.create();
        // Both buttons dismiss the dialog through DismissDialogClickListener; only yes carries
        // real work.
        dialogContent.findViewById(R.id.no).setOnClickListener(new DismissDialogClickListener(dialog, cancel));
        dialogContent.findViewById(R.id.yes).setOnClickListener(new DismissDialogClickListener(dialog, logout));

        // Back presses and outside taps cannot close the dialog, so it ends only through its two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();

        // The window may be null, so it is checked before its background is made transparent for
        // the custom layout.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void finish() {
        // Every finish, including back(), closes with the reverse of the forward slide.
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

}
