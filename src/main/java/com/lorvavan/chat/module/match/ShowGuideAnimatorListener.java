/*
 * Shows a card's like layout and guide layout once the animation it is attached to ends. Because
 * it keeps only the holder, it can be added to any animator for that card.
 */
package com.lorvavan.chat.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowGuideAnimatorListener extends AnimatorListenerAdapter {
    public final MatchCardAdapter.CardViewHolder holder;

    public ShowGuideAnimatorListener(MatchCardAdapter.CardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MatchCardAdapter.CardViewHolder cardHolder = this.holder;
        cardHolder.likeLayout.setVisibility(View.VISIBLE);
        cardHolder.guideLayout.setVisibility(View.VISIBLE);
    }
}
