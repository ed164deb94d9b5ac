/*
 * Rx error consumer that shows the unlock-failed toast on the listener's fragment activity for any
 * error it receives.
 */
package com.lorvavan.chat.module.live.fragment;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.ui.widgets.LBEToast;
import com.parau.pro.videochat.R;

public final class UnlockFailureConsumer implements Consumer {
    public final LiveVideoChatFragment.EmojiUnlockListener listener;

    public UnlockFailureConsumer(LiveVideoChatFragment.EmojiUnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object error) throws Exception {
        // Anything passed in that is not a Throwable fails this cast with ClassCastException.
        Throwable throwable = (Throwable) error;
        LBEToast.createToast(this.listener.fragment.getActivity(), R.string.unlock_failed, Toast.LENGTH_SHORT).show();
    }
}
