/*
 * Leaves the start callback to the adapter's empty default, so installing this listener mainly
 * replaces any listener an animator still holds.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
