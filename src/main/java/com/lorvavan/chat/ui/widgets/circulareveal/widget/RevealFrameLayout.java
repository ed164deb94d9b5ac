/*
 * A FrameLayout that adds no behaviour. Its three constructors pass their arguments straight to
 * FrameLayout.
 */
package com.lorvavan.chat.ui.widgets.circulareveal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container for circular-reveal animations (ViewAnimationUtils.createCircularReveal on its
 * children).
 */
public class RevealFrameLayout extends FrameLayout {
    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also accepts a default style attribute, for inflation with a theme style.
     */
    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
