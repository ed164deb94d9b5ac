/*
 * When the animation it listens to ends, makes the held card's like layout and like guide visible.
 * CardLikeListener hides the guide again after the first like ever.
 */
package com.lorvavan.chat.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowContentAnimatorListener extends AnimatorListenerAdapter {
    public final MatchCardAdapter.CardViewHolder holder;

    public ShowContentAnimatorListener(MatchCardAdapter.CardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MatchCardAdapter.CardViewHolder cardHolder = this.holder;
        cardHolder.likeLayout.setVisibility(View.VISIBLE);
        cardHolder.guideLayout.setVisibility(View.VISIBLE);
    }
}
