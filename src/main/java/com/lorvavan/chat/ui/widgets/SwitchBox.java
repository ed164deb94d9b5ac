/*
 * A SwitchCompat with one extra setter that changes the checked state without playing the thumb
 * animation.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that can also be set without its thumb animation.
 */
public class SwitchBox extends SwitchCompat {
    public SwitchBox(Context context) {
        super(context);
    }

    public SwitchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        // Skips the transition that setChecked just started, snapping the thumb and its drawables
        // straight to the final position.
        jumpDrawablesToCurrentState();
    }
}
