/*
 * Animator listener that hides a given view once its animation finishes.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class MessageUserFragment$HideOnEndListener extends AnimatorListenerAdapter {

    public final View view;

    public MessageUserFragment$HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Lets the base adapter handle the end event before the view is hidden.
        super.onAnimationEnd(animation);
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        this.view.setVisibility(View.GONE);
    }
}
