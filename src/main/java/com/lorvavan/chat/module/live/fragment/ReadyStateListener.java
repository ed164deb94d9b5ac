/*
 * Subscriber that swaps the fragment's message list for the emoji container while a payment
 * presenter runs. The message list comes back once the fragment's queue has nothing more to
 * advance.
 */
package com.lorvavan.chat.module.live.fragment;

import app.billing.callback.PaymentPresenter;
import app.billing.callback.ProgressCallback;
import subscription.Subscriber;

import com.lorvavan.chat.utility.ViewAnimations;

public final class ReadyStateListener implements Subscriber {
    public final AbstractVideoChatFragment fragment;

    public ReadyStateListener(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void release() {
        AbstractVideoChatFragment fragment = this.fragment;
        // The message list reappears only when advanceQueue returns false.
        if (!AbstractVideoChatFragment.advanceQueue(fragment)) {
            ViewAnimations.setVisibleAnimated(fragment.binding.messageList, true);
        }

    }

    @Override
    public final void attach(PaymentPresenter presenter) {
        AbstractVideoChatFragment fragment = this.fragment;
        ViewAnimations.setVisibleAnimated(fragment.binding.messageList, false);
        ViewAnimations.setVisibleAnimated(fragment.binding.emojiContainer, true);
        // The finish callback is set before start(), so a finish reported during start is not
        // missed; it repeats the same check as release.
        presenter.setCallback(new ProgressCallback() {
            @Override
            public final void onFinished() {
                ReadyStateListener listener = ReadyStateListener.this;
                if (!AbstractVideoChatFragment.advanceQueue(listener.fragment)) {
                    ViewAnimations.setVisibleAnimated(listener.fragment.binding.messageList, true);
                }

            }
        });
        presenter.start();
    }
}
