/*
 * Base view for a data-bound layout: it inflates the subclass's layout into this FrameLayout,
 * gives itself full-width, wrap-content LinearLayout parameters, then calls init; bindData later
 * receives the data.
 */
package com.lorvavan.chat.module.billing.ui.coin.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseView<T extends ViewDataBinding, D> extends FrameLayout {
    protected T mDataBinding;

    public BaseView(Context context) {
        super(context);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getBindLayout(), this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // init runs inside the superclass constructor, so subclass fields with initializers are
        // not yet assigned when it runs.
        init();
    }

    public abstract int getBindLayout();

    public abstract void init();

    public abstract void bindData(D d);
}
