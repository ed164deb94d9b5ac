/*
 * Adds nothing to the library's rounded image view; each of its constructors passes its arguments
 * straight to the library class.
 */
package com.lorvavan.chat.ui.widgets.drawable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the rounded image widget of com.makeramen:roundedimageview.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
