/*
 * Variant of the fixed recycler widget that only swaps the inflated layout resource; refresh,
 * paging and empty-view behaviour all come from the parent.
 */
package com.lorvavan.chat.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;

import com.parau.pro.videochat.R;

import ui.recycler.ItemViewHolder;

public class CustomOneRecyclerView<S extends ItemViewHolder<T>, T> extends OneRecyclerViewFixed<S, T> {

    /**
     * The parent constructor calls this before this subclass's fields are set, so it must not
     * depend on instance state.
     */
    @Override
    public int getBindLayout(){
        return R.layout.layout_one_recycler_custom;
    }

    public CustomOneRecyclerView(Context context) {
        this(context, null);
    }

    public CustomOneRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomOneRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
