package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live count-down view under the name the layouts use.
 */
public class CountDownView extends com.lorvavan.chat.module.live.view.CountDownView {
    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
