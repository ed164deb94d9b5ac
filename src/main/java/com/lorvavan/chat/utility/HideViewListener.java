/*
 * Animator listener that, when the animation ends, hides the view, resets its alpha to fully
 * opaque for the next show, and detaches every listener from that animator.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class HideViewListener extends AnimatorListenerAdapter {
    public final View view;

    public HideViewListener(ImageView imageView) {
        super();
        view = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
        animation.removeAllListeners();
    }
}
