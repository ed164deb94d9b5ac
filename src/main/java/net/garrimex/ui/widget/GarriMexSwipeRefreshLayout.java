/*
 * Adds no behavior: a SwipeRefreshLayout subclass with the two-argument constructor that layout
 * inflation calls.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The chat's pull-down to load older messages.
 */
public class GarriMexSwipeRefreshLayout extends SwipeRefreshLayout {
    public GarriMexSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
