/*
 * Animator listener that hides the view it was built with once the attached animation ends.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideListener extends AnimatorListenerAdapter {
    private final View view;

    public HideListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE, not INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
    }
}
