/*
 * Runs when the rating animation ends and unlocks the dialog: errorText, clearIcon and sendIcon
 * are enabled and the send icon starts submitting the rating.
 */
package com.lorvavan.chat.module.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RatingAnimationEndListener extends AnimatorListenerAdapter {
    public final RatingDialog fragment;

    public RatingAnimationEndListener(RatingDialog ratingDialog) {
        super();
        this.fragment = ratingDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        RatingDialog fragment = this.fragment;
        fragment.binding.errorText.setEnabled(true);
        fragment.binding.clearIcon.setEnabled(true);
        fragment.binding.sendIcon.setEnabled(true);
        // Passes this listener into submitRating; RatingApiCallback takes a listener of this type
        // and reads the rating through its fragment field.
        fragment.binding.sendIcon.setOnClickListener(view -> fragment.submitRating(this));
    }
}
