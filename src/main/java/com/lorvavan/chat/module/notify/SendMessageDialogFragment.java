/*
 * Full-screen "send_message" notification-permission dialog that the user cannot cancel.
 * onCreateView inflates dialog_request_notify, sets sendMessageDialogShown in the session's
 * notifyManager, logs a show event, and wires secondText to the confirm listener and firstText to
 * the close listener. onStart stretches the window to match its parent.
 */
package com.lorvavan.chat.module.notify;

import app.databinding.TextPairBinding2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.parau.pro.videochat.R;

public class SendMessageDialogFragment extends BaseDialogFragment {

    /**
     * Null until onCreateView inflates the layout.
     */
    public TextPairBinding2 binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_request_notify, null, false);

        // Set on every view creation, whether or not the user then confirms.
        SessionManager.getInstance().notifyManager.sendMessageDialogShown = true;
        String from = "send_message";
        AnalyticsEvents.logNotificationAuthorityDialogShow(from);
        binding.secondText.setOnClickListener(new SendMessageDialogConfirmListener(this));
        binding.firstText.setOnClickListener(new SendMessageDialogCloseListener(this));

        // Without this, back or outside taps would close the dialog without either listener
        // logging anything.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getDialog() may return null, hence the null checks before setLayout.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
