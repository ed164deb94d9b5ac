/*
 * Runs when an emoji animation ends. It drops the finished emoji from the head of the presenter's
 * queue and asks the presenter to play the next one, hiding the emoji view when nothing plays.
 */
package com.lorvavan.chat.module.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class EmojiAnimationEndListener extends AnimatorListenerAdapter {

    public final AbstractVideoChatFragment fragment;

    public EmojiAnimationEndListener(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        // The head is removed first, so playNextEmoji sees the following emoji.
        fragment.presenter.emojiQueue.poll();
        if (!fragment.presenter.playNextEmoji(true)) {
            fragment.binding.emojiView.setVisibility(View.GONE);
        }
    }
}
