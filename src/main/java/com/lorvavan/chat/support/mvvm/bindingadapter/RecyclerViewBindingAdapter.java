/*
 * Sets a RecyclerView's layout manager from the "layoutManager" binding attribute, such as one
 * built by RecyclerViewHelper.
 */
package com.lorvavan.chat.support.mvvm.bindingadapter;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapters.
 */
public final class RecyclerViewBindingAdapter {

    private RecyclerViewBindingAdapter() {
    }

    /**
     * Replacing the layout manager makes the RecyclerView lay its items out again with the new
     * one.
     */
    @BindingAdapter("layoutManager")
    public static void setAdapter(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }
}
