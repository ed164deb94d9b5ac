/*
 * A FrameLayout subclass with no behaviour of its own.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * Only the three standard view constructors are declared, so the view can be inflated from XML and
 * also created in code.
 */
public class PrivateChatView extends FrameLayout {
    public PrivateChatView(Context context) {
        super(context);
    }

    public PrivateChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivateChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
