/*
 * Full-screen "send_p2p" notification-permission dialog that the user cannot cancel, showing a
 * user's name and avatar. onCreateView sets sendP2pDialogShown in the session's notifyManager and
 * logs a show event. It routes messageView taps to SendP2pDialogConfirmListener and timeView taps
 * to SendP2pDialogCloseListener. It fills nameView and avatarView from notifyManager.userName and
 * avatarUrl, so those values must be set before the dialog is created. onStart resizes the window
 * to match its parent.
 */
package com.lorvavan.chat.module.notify;

import app.databinding.UserAvatarBinding;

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
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public class MissCallTipDialogFragment extends BaseDialogFragment {

    /**
     * Binding for dialog_miss_call_tip; null until onCreateView runs.
     */
    public UserAvatarBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_miss_call_tip, null, false);

        SessionManager.getInstance().notifyManager.sendP2pDialogShown = true;
        String from = "send_p2p";
        AnalyticsEvents.logNotificationAuthorityDialogShow(from);
        binding.messageView.setOnClickListener(new SendP2pDialogConfirmListener(this));
        binding.timeView.setOnClickListener(new SendP2pDialogCloseListener(this));
        // Name and avatar are read from shared session state rather than from fragment arguments,
        // so they reflect whatever notifyManager holds at the moment the view is created.
        binding.nameView.setText(SessionManager.getInstance().notifyManager.userName);
        GlideUtils.loadNoAnimate(binding.avatarView, SessionManager.getInstance().notifyManager.avatarUrl);

        // The dialog cannot be cancelled, so it closes only through the two listeners' dismiss
        // calls.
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

        // getDialog() can be null, so both it and its window are checked before the layout is
        // changed.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
