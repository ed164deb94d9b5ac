package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class EmptyView extends FrameLayout {
    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
