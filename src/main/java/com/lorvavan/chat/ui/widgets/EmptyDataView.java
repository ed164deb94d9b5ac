/*
 * The empty-state view, inflated from layout_empty_data instead of EmptyView's default layout.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.parau.pro.videochat.R;

/**
 * EmptyView on the layout_empty_data layout.
 */
public class EmptyDataView extends EmptyView {
    public EmptyDataView(Context context) {
        super(context);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * EmptyView's constructor calls this before this class's own fields are set, so it must return
     * a constant; the layout has to provide iv_empty and tv_empty.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_data;
    }
}
