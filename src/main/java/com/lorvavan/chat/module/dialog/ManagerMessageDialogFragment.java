/*
 * Shows a message dialog whose title, body and action come from the fragment arguments. Action
 * "a3" turns the action button into a re-sign-in button, which passes a callback wrapped in
 * LogoutAfterLoginCallback to ApiHelper.disablePush; that callback's success path clears
 * notifications, logs out and opens LoginActivity in a fresh task. Any other action gives an OK
 * button. The close icon and OK both just dismiss, and onStart sets the window width.
 */
package com.lorvavan.chat.module.dialog;

import app.analytics.AnalyticsEvents;
import app.dialog2.LogoutAfterLoginCallback;
import app.databinding.ImageTextsBinding;
import app.session.SessionManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class ManagerMessageDialogFragment extends BaseDialogFragment {
    /**
     * Should be set by whoever shows the dialog before the re-sign-in button is tapped. The
     * success path reads it and uses the application context when it is null.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();
        String title = null;
        String content = null;
        String action = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("body");
            action = getArguments().getString("action");
        }
        // dismiss is requested but the method goes on, so the view is still inflated and returned
        // with the empty text.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            dismiss();
        }
        ImageTextsBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_manager_message_success, null, false);
        // The title argument goes to subtitleText and the body to titleText.
        binding.subtitleText.setText(title);
        binding.titleText.setText(content);
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // This holds exactly when action is null or empty, so the show event is logged only for
        // messages without an action.
        if (!TextUtils.equals(action, "a3") && TextUtils.isEmpty(action)) {
            AnalyticsEvents.logEventWithDefaults("event_review_dialog_success_show");
        }

        if (TextUtils.equals(action, "a3")) {
            binding.actionText.setVisibility(View.VISIBLE);
            binding.actionText.setText(R.string.manager_message_resign_in);
            // Final copy for the anonymous listener; on this branch its inner check always passes.
            final String actionSource = action;
            binding.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // Made unclickable right after dismissing so repeat taps cannot start a second
                    // sign-out.
                    view.setClickable(false);
                    if (TextUtils.equals(actionSource, "a3")) {
                        ApiCallback<Void> callback = new ApiCallback<Void>() {
                            @Override
                            public final void onSuccess(Void result) {
                                NotifyHelper.cancelAll();
                                AnalyticsEvents.logResultEvent("event_signout_result", true);

                                SessionManager.getInstance().logout();
                                // Falls back to App.instance when no context was set; the intent
                                // is built on the application context either way.
                                Context ctx = ManagerMessageDialogFragment.this.context != null ? ManagerMessageDialogFragment.this.context : App.instance;
                                Intent intent = new Intent(ctx.getApplicationContext(), LoginActivity.class);
                                intent.putExtra("source", "manager_message_dialog");
                                intent.putExtra("autoLogin", true);
                                // NEW_TASK with CLEAR_TASK clears the existing task so
                                // LoginActivity starts alone, and NEW_TASK is also needed when ctx
                                // is not an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ctx.startActivity(intent);
                            }

                            @Override
                            public final void onFail(String reason) { }
                        };
                        // The click event is logged as soon as disablePush returns, before any
                        // result arrives.
                        ApiHelper.disablePush(null, new LogoutAfterLoginCallback(null, callback));
                        AnalyticsEvents.logEventWithDefaults("event_identity_dialog_resignin_click");
                    }
                }
            });
        } else {
            // Every non-"a3" action, including null, gets a plain OK button.
            binding.actionText.setVisibility(View.VISIBLE);
            binding.actionText.setText(R.string.ok);
            binding.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Same width rule as IllegalNameDialogFragment, but cancelling is left on, so back press
        // still closes this dialog.
        if (dialog != null && dialog.getWindow() != null) {
            int width = UIHelper.getScreenWidth(App.instance) - 2 * DensityUtils.toPx(30f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
