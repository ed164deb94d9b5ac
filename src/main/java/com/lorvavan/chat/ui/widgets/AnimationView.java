/*
 * A plain View whose changeVisibility fades out to GONE or fades in to VISIBLE using the view's
 * property animator.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带动画的view
 */
public class AnimationView extends View {
    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 改变可见性
     */
    public void changeVisibility(int visibility) {
        // Nothing compares the request with the current visibility, so every call animates; for
        // example, asking a visible view for VISIBLE drops alpha to 0 and fades it back in.
        if (visibility == GONE || visibility == INVISIBLE) {
            animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisibility(GONE);
                            // Alpha goes back to 1 once the view is hidden, so a direct
                            // setVisibility later does not leave it transparent.
                            setAlpha(1.0f);
                            animation.removeAllListeners();
                        }
                    })
                    .start();
        } else if (visibility == VISIBLE) {
            // Alpha is zeroed before the view turns visible at the start of the animation, so it
            // never flashes at full opacity.
            setAlpha(0);
            animate()
                    .alpha(1.0F)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            setVisibility(VISIBLE);
                        }
                    })
                    .start();
        }
    }
}
