/*
 * Holder that shows a OneLoadingLayout as a list row; bind ignores position and data and only
 * reapplies the layout params.
 */
package com.lorvavan.chat.module.like;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;

import ui.recycler.ItemViewHolder;

public final class LoadingViewHolder extends ItemViewHolder {

    public LoadingViewHolder(OneLoadingLayout loadingLayout) {
        super(loadingLayout);

    }

    @Override
    public final void bind(int position, Object data) {
        // Full width, height wrapping the loading content.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Applied on every bind, replacing whatever params the view had before.
        itemView.setLayoutParams(param);
    }

}
