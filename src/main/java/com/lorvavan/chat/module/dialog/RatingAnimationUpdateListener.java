/*
 * Moves and fades the rating dialog's search icon on each animation frame and steps the shown
 * rating with the animated value.
 */
package com.lorvavan.chat.module.dialog;

import android.animation.ValueAnimator;

import com.lorvavan.chat.utility.DeviceUtils;

public final class RatingAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RatingDialog fragment;

    public RatingAnimationUpdateListener(RatingDialog ratingDialog) {
        this.fragment = ratingDialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        RatingDialog fragment = this.fragment;
        // The icon moves left while ratingEnabled is set, otherwise right.
        int direction = fragment.ratingEnabled ? -1 : 1;
        // Fully opaque below 180, then fades: at 185 alpha is (190 - 185) * 25 = 125, reaching 0
        // at 190.
        if (intValue < 180) {
            fragment.binding.searchIcon.setImageAlpha(255);
        } else {
            fragment.binding.searchIcon.setImageAlpha((190 - intValue) * 25);
        }
        fragment.binding.searchIcon.setTranslationX(DeviceUtils.dpToPx(intValue) * direction);
        // Every 45 units is one rating step, so 100 gives 100 / 45 = 2; the false flag differs
        // from the true passed by star clicks.
        fragment.updateRating(intValue / 45, false);
    }
}
