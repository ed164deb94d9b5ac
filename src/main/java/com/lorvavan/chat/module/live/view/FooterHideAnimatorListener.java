/*
 * Hides a given view once an animation ends, so a fade or slide-out finishes with the view removed
 * from layout.
 */
package com.lorvavan.chat.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FooterHideAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the view frees its layout space.
        view.setVisibility(View.GONE);
    }

    public FooterHideAnimatorListener(View view) {
        this.view = view;
    }
}
