/*
 * Sets the given ShadowLayout to GONE once an animation ends, so after a hide animation the view
 * no longer takes space in the layout.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ytjojo.shadowlayout.ShadowLayout;

public final class HideAfterAnimationListener extends AnimatorListenerAdapter {
    public final View view;

    public HideAfterAnimationListener(ShadowLayout v) {
        view = v;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        view.setVisibility(View.GONE);
    }
}
