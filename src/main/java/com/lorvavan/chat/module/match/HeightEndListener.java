/*
 * Ends the head view animation. After a hide, the view becomes INVISIBLE, which keeps its space.
 * After a show, the two avatar frames slide in: frameEnd with true, which comes from the left in
 * left-to-right layouts, and frameStart with false, which comes from the right.
 */
package com.lorvavan.chat.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HeightEndListener extends AnimatorListenerAdapter {
    public final HeightAnimRunnable heightAnim;

    public HeightEndListener(HeightAnimRunnable heightAnimRunnable) {
        this.heightAnim = heightAnimRunnable;
    }

    public final void onAnimationEnd(Animator animator) {
        if (!this.heightAnim.show) {
            this.heightAnim.headView.setVisibility(View.INVISIBLE);
        } else {
            this.heightAnim.headView.animAvatar(this.heightAnim.headView.mDataBinding.frameEnd, true);
            this.heightAnim.headView.animAvatar(this.heightAnim.headView.mDataBinding.frameStart, false);
        }
    }
}
