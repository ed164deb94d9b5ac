/*
 * Confirm button handler for MissCallTipDialogFragment: it passes the fragment's activity and the
 * "send_p2p" tag to DialogEventTracker.trackConfirm, then dismisses the fragment.
 */
package com.lorvavan.chat.module.notify;

import android.view.View;

public final class SendP2pDialogConfirmListener implements View.OnClickListener {

    public final MissCallTipDialogFragment fragment;

    public SendP2pDialogConfirmListener(MissCallTipDialogFragment missCallTipDialogFragment) {
        fragment = missCallTipDialogFragment;
    }

    @Override
    public void onClick(View view) {
        String from = "send_p2p";
        DialogEventTracker.trackConfirm(fragment.getActivity(), from);
        fragment.dismiss();
    }
}
