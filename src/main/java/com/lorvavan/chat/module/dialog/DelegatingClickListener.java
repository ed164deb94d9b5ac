/*
 * Wraps another click listener and forwards each click to it unchanged; a null delegate throws on
 * the first click.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;


public final class DelegatingClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public DelegatingClickListener(View.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
