/*
 * RxJava consumer for a failed emoji-unlock purchase that shows a short "unlock failed" toast on
 * the activity of the listener's fragment.
 */
package com.lorvavan.chat.module.live.fragment;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.lorvavan.chat.ui.widgets.LBEToast;
import com.parau.pro.videochat.R;


public final class PurchaseErrorConsumer implements Consumer {

    public final LiveVideoChatFragment.EmojiUnlockListener listener;

    public PurchaseErrorConsumer(LiveVideoChatFragment.EmojiUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        // The throwable is never inspected, so every error shows the same message.
        LBEToast.makeText(listener.fragment.getActivity(), R.string.unlock_failed, Toast.LENGTH_SHORT).show();
    }
}
