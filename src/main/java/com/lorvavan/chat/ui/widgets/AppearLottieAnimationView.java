/*
 * A Lottie animation view whose changeVisibility fades the view out to GONE or in to VISIBLE and
 * ties Lottie playback to that fade. Playback is cancelled when the fade-out starts and begun when
 * the fade-in ends. A request that matches the current visibility is ignored.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class AppearLottieAnimationView extends LottieAnimationView {
    public AppearLottieAnimationView(Context context) {
        super(context);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        if (visibility == GONE || visibility == INVISIBLE) {
            animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Stopping playback as the fade begins means the animation is not left
                            // running while the view fades out to GONE.
                            cancelAnimation();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisibility(GONE);
                            // Alpha returns to 1 so that a later show, or a direct setVisibility,
                            // does not leave the view transparent.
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

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Playback begins only after the fade-in has brought the view to full
                            // opacity.
                            playAnimation();
                        }
                    })
                    .start();
        }
    }
}
