/*
 * Click handler for one star of RatingDialog: it hides the search icon, stops any running animator
 * and applies starIndex as the chosen rating.
 */
package com.lorvavan.chat.module.dialog;

import android.animation.ValueAnimator;
import android.view.View;

public final class HideAndPageClickListener implements View.OnClickListener {
    public final RatingDialog fragment;
    public final int starIndex;

    public HideAndPageClickListener(RatingDialog ratingDialog, int starIndex) {
        this.fragment = ratingDialog;
        this.starIndex = starIndex;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog fragment = this.fragment;
        fragment.binding.searchIcon.setVisibility(View.GONE);
        ValueAnimator animator = fragment.animator;
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling first keeps the update listener from overwriting this choice with its
        // animated index; star clicks pass true, animation frames pass false.
        fragment.updateRating(starIndex, true);
    }
}
