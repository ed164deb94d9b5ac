/*
 * Handles the confirm button of the "send_message" dialog: it hands the fragment's activity and
 * the "send_message" tag to DialogEventTracker.trackConfirm, then dismisses the fragment.
 */
package com.lorvavan.chat.module.notify;

import android.view.View;

public final class SendMessageDialogConfirmListener implements View.OnClickListener {

    public final SendMessageDialogFragment fragment;

    public SendMessageDialogConfirmListener(SendMessageDialogFragment sendMessageDialogFragment) {
        fragment = sendMessageDialogFragment;
    }

    @Override
    public void onClick(View view) {
        String from = "send_message";
        DialogEventTracker.trackConfirm(fragment.getActivity(), from);
        fragment.dismiss();
    }
}
