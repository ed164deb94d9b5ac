/*
 * Animator listener that makes the given view visible as soon as the animation starts, so the
 * animated entry is seen from its first frame.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class ShowViewListener extends AnimatorListenerAdapter {
    public final View view;

    public ShowViewListener(ImageView imageView) {
        super();
        view = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
