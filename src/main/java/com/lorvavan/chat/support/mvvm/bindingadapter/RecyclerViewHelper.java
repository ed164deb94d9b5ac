/*
 * Builds linear layout managers to pass as the "layoutManager" binding value.
 */
package com.lorvavan.chat.support.mvvm.bindingadapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for RecyclerViewBindingAdapter.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** orientation: 0 horizontal, 1 vertical (RecyclerView.HORIZONTAL / VERTICAL). */
    public static RecyclerView.LayoutManager linearLayoutManager(Context context, int orientation) {
        // reverseLayout is false, so the first item sits at the top or start and the list grows
        // downward or toward the end.
        return new LinearLayoutManager(context, orientation, false);
    }
}
