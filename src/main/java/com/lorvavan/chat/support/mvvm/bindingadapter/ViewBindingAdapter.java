/*
 * Sets one dimension of a view's existing layout params from a binding and hands the params back
 * to the view.
 */
package com.lorvavan.chat.support.mvvm.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * Layout size adapters; the value is in pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2).
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View view, int height) {
        // The view must already have layout params, as it does once inflated in a parent; writing
        // them back through setLayoutParams makes the view request a new layout, which changing
        // the field alone would not.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
