/*
 * Switches the visibility of a group of views around an animation, based on the visible flag. With
 * true the views become GONE when the animation ends, and with false they become VISIBLE when it
 * starts.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewsVisibilityListener extends AnimatorListenerAdapter {

    public final boolean visible;
    public final View[] targets;

    public ViewsVisibilityListener(boolean visible, View[] targets) {
        super();
        this.visible = visible;
        this.targets = targets;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (visible) {
            View[] views = targets;
            int count = views.length;
            for (int i = 0; i < count; ++i) {
                views[i].setVisibility(View.GONE);
            }
        }

        // This removes every listener on the animator, not just this one, so reusing the animator
        // needs its listeners added again.
        animation.removeAllListeners();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (!visible) {
            View[] views = targets;
            int count = views.length;
            for (int i = 0; i < count; ++i) {
                views[i].setVisibility(View.VISIBLE);
            }
        }
    }
}
