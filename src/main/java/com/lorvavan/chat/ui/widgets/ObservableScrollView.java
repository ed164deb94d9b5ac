/*
 * ScrollView subclass that declares a scroll-listener type and setter but otherwise behaves like a
 * plain ScrollView, passing scroll changes straight to the superclass.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    // The listener is not kept
    public void setOnScrollChangedListener(OnScrollChangedListener l) {
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollChangedListener {
    }
}
