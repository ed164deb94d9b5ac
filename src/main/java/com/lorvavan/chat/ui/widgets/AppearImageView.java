/*
 * An ImageView that fades out to GONE or in to VISIBLE on request, with a fade-out whose length
 * and delay can be set. It can also be faded directly from a progress value. A request that would
 * leave the view hidden, or visible, as it already is does nothing.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppearImageView extends ImageView {
    public AppearImageView(Context context) {
        super(context);
    }

    public AppearImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeVisibility(int visibility) {
        // Defaults to a 500 ms fade with no delay.
        changeVisibility(visibility, 500, 0);
    }

    /**
     * duration and offset are in milliseconds and are applied on the fade-out path.
     */
    public void changeVisibility(int visibility, int duration, int offset) {
        int preVisibility = getVisibility();
        if (preVisibility == visibility) {
            return;
        }
        if (visibility == GONE || visibility == INVISIBLE) {
            if (getVisibility() == GONE || getVisibility() == INVISIBLE) return;
            animate()
                    .alpha(0)
                    .setDuration(duration)
                    .setStartDelay(offset)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisibility(GONE);
                            setAlpha(1.0f);
                            animation.removeAllListeners();
                        }
                    })
                    .start();
        } else if (visibility == VISIBLE) {
            if (getVisibility() ==  VISIBLE) return;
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

    /**
     * Maps progress to alpha as 1 - |progress|, so 0 is fully opaque and both 1 and -1 are fully
     * transparent; for example, -0.3 gives 0.7. Visibility is not changed.
     */
    public void setProgress(float progress) {
        setAlpha(1 - Math.abs(progress));
    }
}
