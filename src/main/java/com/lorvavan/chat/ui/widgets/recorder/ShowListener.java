/*
 * Animator listener whose start callback only calls the adapter's empty default, so attaching it
 * changes no view state.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShowListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
