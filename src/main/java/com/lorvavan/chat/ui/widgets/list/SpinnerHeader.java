package com.lorvavan.chat.ui.widgets.list;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The refresh header of the app's pull-to-refresh lists (the refresh-layout kernel brings none, and
 * autoRefresh pulls down to one): a spinner while the list refreshes.
 */
public final class SpinnerHeader extends SimpleComponent implements RefreshHeader {

    public SpinnerHeader(Context context) {
        super(context, null, 0);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
    }
}
