/*
 * Opens the fragment's coin store and tags the visit with the source video_insufficient_recharge.
 */
package com.lorvavan.chat.module.live.fragment;

public final class InsufficientRechargeRunnable implements Runnable {
    public final LiveVideoChatFragment fragment;

    public InsufficientRechargeRunnable(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showCoinStoreFor("video_insufficient_recharge");
    }
}
