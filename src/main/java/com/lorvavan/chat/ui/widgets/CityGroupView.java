/*
 * A LinearLayout subclass with no behaviour of its own.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Only the three standard view constructors are declared, so the view can be inflated from XML and
 * also created in code.
 */
public class CityGroupView extends LinearLayout {
    public CityGroupView(Context context) {
        super(context);
    }

    public CityGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
