/*
 * RxJava consumer for an emoji-unlock purchase response. A non-null response with status 1 updates
 * the session's account info, refreshes the props view and shows a success toast. Anything else
 * shows the "unlock failed" toast.
 */
package com.lorvavan.chat.module.live.fragment;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.parau.pro.videochat.R;

import app.session.SessionManager;

public final class PurchaseSuccessConsumer implements Consumer {

    public final LiveVideoChatFragment.EmojiUnlockListener listener;

    public PurchaseSuccessConsumer(LiveVideoChatFragment.EmojiUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object response0) throws Exception {
        VCProto.VPBDealResponse response = ((VCProto.VPBDealResponse) response0);
        // Only status 1 counts as success; a null response and every other status fall through to
        // the failure toast.
        if (response != null && response.status == 1) {
            SessionManager.getInstance().updateAccountInfo(response.accountInfo);
            listener.fragment.binding.propsView.updateView();
            LBEToast.makeText(listener.fragment.getActivity(),
                    R.string.purchase_success, Toast.LENGTH_SHORT).show();
        } else {
            LBEToast.makeText(listener.fragment.getActivity(),
                    R.string.unlock_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
