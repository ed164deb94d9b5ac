package com.lorvavan.chat.module.dialog;

import android.view.View;

import com.lorvavan.chat.module.setting.SettingHelper;

/**
 * Passes every click unchanged to the wrapped settings listener. A null delegate throws on the
 * first click.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public DelegatingClickListener(SettingHelper.ItemClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
