/*
 * When an emoji animation ends, it removes the head of the presenter's emoji queue and asks for
 * the next one, hiding the gift container when nothing is played.
 */
package com.lorvavan.chat.module.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class QueueAnimationEndListener extends AnimatorListenerAdapter {
    public final AbstractVideoChatFragment fragment;

    public QueueAnimationEndListener(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AbstractVideoChatFragment fragment = this.fragment;
        // The finished entry is removed first, so the next play does not see it.
        fragment.presenter.emojiQueue.poll();
        if (!fragment.presenter.playNextEmoji(true)) {
            fragment.binding.giftContainer.setVisibility(View.GONE);
        }

    }
}
