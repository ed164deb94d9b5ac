/*
 * Rx consumer for an emoji purchase response. Status 1 updates the stored account info, redraws
 * the emoji view and shows a success toast; a null response or any other status shows the
 * unlock-failed toast.
 */
package com.lorvavan.chat.module.live.fragment;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.parau.pro.videochat.R;

import app.session.SessionManager;

public final class PurchaseResponseConsumer implements Consumer {
    public final LiveVideoChatFragment.EmojiUnlockListener listener;

    public PurchaseResponseConsumer(LiveVideoChatFragment.EmojiUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object result) throws Exception {
        VCProto.VPBDealResponse response = (VCProto.VPBDealResponse) result;
        LiveVideoChatFragment.EmojiUnlockListener listener = this.listener;
        // The null check comes first, so a missing response falls through to the failure toast
        // instead of throwing.
        if (response != null && response.status == 1) {
            // Update account info
            SessionManager.getInstance().updateAccountInfo(response.accountInfo);
            // Refresh emoji layout
            listener.fragment.binding.emojisView.updateView();
            LBEToast.createToast(listener.fragment.getActivity(), R.string.purchase_success, Toast.LENGTH_SHORT).show();
        } else {
            LBEToast.createToast(listener.fragment.getActivity(), R.string.unlock_failed, Toast.LENGTH_SHORT).show();
        }

    }
}
