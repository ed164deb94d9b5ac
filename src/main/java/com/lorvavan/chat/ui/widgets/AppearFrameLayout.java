/*
 * A FrameLayout that fades itself and its children out to GONE or in to VISIBLE when
 * changeVisibility is called. A call that would not change whether the layout is shown returns
 * before any animation starts.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppearFrameLayout extends FrameLayout {
    public AppearFrameLayout(Context context) {
        super(context);
    }

    public AppearFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        if (visibility == GONE || visibility == INVISIBLE) {
            // Also catches INVISIBLE-to-GONE and GONE-to-INVISIBLE, which pass the equality check
            // above, so a layout that is already hidden is left as it is.
            if (getVisibility() == GONE || getVisibility() == INVISIBLE) return;
            animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Ends GONE even for an INVISIBLE request, then resets alpha to 1 for
                            // the next show.
                            setVisibility(GONE);
                            setAlpha(1.0f);
                            animation.removeAllListeners();
                        }
                    })
                    .start();
        } else if (visibility == VISIBLE) {
            if (getVisibility() ==  VISIBLE) return;
            // Starting from alpha 0 before the layout turns visible gives a fade-in from nothing.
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
