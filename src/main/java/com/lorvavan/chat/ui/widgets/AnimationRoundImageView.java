/*
 * Adds a fade to visibility changes on a rounded image view. Hiding fades alpha to zero and then
 * sets GONE. Showing sets alpha to zero, makes the view visible when the fade starts and fades it
 * to full opacity. A request that matches the current visibility is ignored.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public class AnimationRoundImageView extends RoundedImageView {
    private Drawable[] drawableArray = new Drawable[2];

    public AnimationRoundImageView(Context context) {
        super(context);
    }

    public AnimationRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        // INVISIBLE is treated like GONE, so the view ends GONE either way; a GONE view asked for
        // INVISIBLE still runs the fade.
        if (visibility == GONE || visibility == INVISIBLE) {
            animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisibility(GONE);
                            // Restores full opacity after hiding, so a later plain
                            // setVisibility(VISIBLE) shows the view at full alpha.
                            setAlpha(1.0f);
                            animation.removeAllListeners();
                        }
                    })
                    .start();
        } else if (visibility == VISIBLE) {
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
