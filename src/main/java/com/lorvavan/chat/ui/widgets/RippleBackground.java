/*
 * Builds a set of circle views behind the layout's children and runs endless, staggered scale and
 * fade animations on them. initView creates or rebuilds the circles and a single AnimatorSet while
 * keeping the running state. startRippleAnimation and stopRippleAnimation show or hide the circles
 * and start or end that set, and the animationRunning flag makes repeated calls do nothing.
 * Calling start before initView has no effect.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvavan.chat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles of the ripple colour that grow from the centre and fade out, one after another, while
 * the animation runs. initView builds the circles after the colour is set.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION = 3000;
    private static final float SCALE = 6f;

    /**
     * A single paint is shared by all the circles, so setRippleColor affects each of them on its
     * next draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> rippleViews = new ArrayList<>();
    private AnimatorSet animatorSet;
    private boolean animationRunning;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRippleColor(int color) {
        paint.setColor(color);
    }

    public void initView() {
        // Whether the animation was running is saved before stopping, so that a rebuild restarts
        // it; the old circles are removed so that repeated calls don't pile them up.
        boolean wasRunning = animationRunning;
        stopRippleAnimation();
        for (View view : rippleViews) {
            removeView(view);
        }
        rippleViews.clear();
        int size = DeviceUtils.dpToPx(64);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new View(getContext()) {
                @Override
                protected void onDraw(Canvas canvas) {
                    // The circle fills the smaller side of its 64 dp square view; it grows through
                    // the scale animations, not through the radius.
                    float radius = Math.min(getWidth(), getHeight()) / 2f;
                    canvas.drawCircle(radius, radius, radius, paint);
                }
            };
            ripple.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Index 0 places each circle behind the children already in the layout.
            addView(ripple, 0, params);
            rippleViews.add(ripple);
            // Start times are spread evenly over one cycle: with 4 circles and 3000 ms, the delays
            // are 0, 750, 1500 and 2250 ms.
            long delay = (long) i * DURATION / RIPPLE_COUNT;
            // Each circle grows from 64 dp to six times that size (384 dp) while its alpha falls
            // from 1 to 0.
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleX", 1f, SCALE), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleY", 1f, SCALE), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f), delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        if (wasRunning) {
            startRippleAnimation();
        }
    }

    private static Animator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // A start delay applies only before the first cycle, so with RESTART repeats each circle
        // stays offset by its delay.
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startRippleAnimation() {
        if (animatorSet == null || animationRunning) {
            return;
        }
        for (View view : rippleViews) {
            view.setVisibility(VISIBLE);
        }
        animatorSet.start();
        animationRunning = true;
    }

    public void stopRippleAnimation() {
        if (animatorSet == null || !animationRunning) {
            return;
        }
        // The circles are hidden again, so nothing stays on screen once the set has ended.
        animatorSet.end();
        for (View view : rippleViews) {
            view.setVisibility(INVISIBLE);
        }
        animationRunning = false;
    }
}
