/*
 * A LinearLayout that fades out to GONE or fades in to VISIBLE through changeVisibility; any other
 * value is ignored.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppearLinearLayout extends LinearLayout {
    public AppearLinearLayout(Context context) {
        super(context);
    }

    public AppearLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeVisibility(int visibility) {
       if (visibility == GONE || visibility == INVISIBLE) {
            // Only the branch guards stop repeat calls: hiding a layout that is already GONE or
            // INVISIBLE, or showing one that is VISIBLE, returns without animating.
            if (getVisibility() == GONE || getVisibility() == INVISIBLE) return;
            animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // INVISIBLE requests also end as GONE, and alpha is set back to 1 so
                            // the layout is opaque when it is next shown.
                            setVisibility(GONE);
                            setAlpha(1.0f);
                            animation.removeAllListeners();
                        }
                    })
                    .start();
        } else if (visibility == VISIBLE) {
            if (getVisibility() ==  VISIBLE) return;
            // Zeroing alpha first means the layout turns visible at the start of the animation
            // while still transparent.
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
