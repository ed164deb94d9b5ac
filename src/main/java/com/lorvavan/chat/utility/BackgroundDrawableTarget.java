/*
 * A BackgroundTarget for the given view under another name, adding nothing.
 */
package com.lorvavan.chat.utility;

import android.view.View;

public class BackgroundDrawableTarget extends BackgroundTarget {
    public BackgroundDrawableTarget(View targetView) {
        super(targetView);
    }
}
