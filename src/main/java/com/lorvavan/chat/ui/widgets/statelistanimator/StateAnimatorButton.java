/*
 * Adds a press effect to a text view. init builds a StateListAnimator that scales both axes to 95%
 * over 100 ms while pressed, and back to full size in every other state, then installs it on the
 * view.
 */
package com.lorvavan.chat.ui.widgets.statelistanimator;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that shrinks a little while pressed and springs back on release.
 */
public class StateAnimatorButton extends AppCompatTextView {
    public StateAnimatorButton(Context context) {
        super(context);
        init();
    }

    public StateAnimatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StateAnimatorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A view that isn't clickable never enters the pressed state, so the shrink would never
        // play.
        setClickable(true);
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, scaleTo(0.95f));
        // The empty state set matches any state. It must come after the pressed entry, because the
        // first matching entry wins.
        animator.addState(new int[0], scaleTo(1f));
        setStateListAnimator(animator);
    }

    private ObjectAnimator scaleTo(float scale) {
        return ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale)).setDuration(100);
    }
}
