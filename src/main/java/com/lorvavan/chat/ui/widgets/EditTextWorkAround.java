/*
 * An AppCompatEditText subclass with no behaviour of its own.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Only the three standard view constructors are declared, so the view can be inflated from XML and
 * also created in code.
 */
public class EditTextWorkAround extends AppCompatEditText {
    public EditTextWorkAround(Context context) {
        super(context);
    }

    public EditTextWorkAround(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWorkAround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
