/*
 * Handles the confirm button of the "I_like" dialog: it passes the fragment's host activity and
 * the "I_like" tag to DialogEventTracker.trackConfirm, then dismisses the fragment.
 */
package com.lorvavan.chat.module.notify;

import android.view.View;

public final class LikeDialogConfirmListener implements View.OnClickListener {

    public final LikeDialogFragment fragment;

    public LikeDialogConfirmListener(LikeDialogFragment likeDialogFragment) {
        fragment = likeDialogFragment;
    }

    @Override
    public void onClick(View view) {
        String from = "I_like";
        DialogEventTracker.trackConfirm(fragment.getActivity(), from);
        fragment.dismiss();
    }
}
