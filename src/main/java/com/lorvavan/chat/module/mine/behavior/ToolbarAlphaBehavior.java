/*
 * Fades toolbar views in as a detail scroll view moves. On layout it collects the background,
 * back, report, title and shadow views by id from its child, then finds the NestedScrollView
 * osv_detail in the coordinator and registers itself as its scroll listener. Each scroll maps the
 * offset to an alpha from 0 to 1 over the first 100dp and applies it to the collected views.
 */
package com.lorvavan.chat.module.mine.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.ArrayList;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior implements NestedScrollView.OnScrollChangeListener {
    /**
     * Views found by collectView, each held at most once; cleared when a dependent view is
     * removed.
     */
    public final ArrayList alphaViews = new ArrayList();
    /**
     * Converted to pixels once, when the behavior is constructed.
     */
    public final int threshold = DeviceUtils.dpToPx(100);
    public NestedScrollView scrollView;

    public ToolbarAlphaBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Fades the toolbar views in as the detail view scrolls down to the threshold. */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At 3x density the threshold is 300px, so a scrollY of 150 gives 0.5. From 300px up alpha
        // stays 1, and at 0 or below it is 0.
        float alpha;
        if (scrollY > 0) {
            alpha = 1.0f;
            if (scrollY <= 0 || scrollY >= this.threshold) {
                if (scrollY < this.threshold) {
                    alpha = 0.0f;
                }
            } else {
                alpha = (((float) scrollY) * 1.0f) / ((float) this.threshold);
            }
        } else {
            alpha = 0.0f;
        }
        ArrayList arrayList = this.alphaViews;
        if (!arrayList.isEmpty()) {
            int index = 0;
            while (index < arrayList.size()) {
                View view = (View) arrayList.get(index);
                // ImageFilterButton takes the value as its crossfade between its two images, and
                // TextViews take plain alpha; collected views of other types are left unchanged.
                if (view instanceof ImageFilterButton) {
                    ((ImageFilterButton) view).setCrossfade(alpha);
                } else if (view instanceof TextView) {
                    view.setAlpha(alpha);
                }
                index++;
            }
        }
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        // Drops the cached views and scroll view, so the next onLayoutChild looks them up again.
        this.alphaViews.clear();
        this.scrollView = null;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        // The behavior must be attached to a FrameLayout, or this cast throws.
        FrameLayout frameLayout = (FrameLayout) child;
        // Lookups run only while the list is empty, so they repeat after onDependentViewRemoved
        // clears it.
        if (this.alphaViews.isEmpty()) {
            collectView(frameLayout, R.id.iv_bg);
            collectView(frameLayout, R.id.iv_back);
            collectView(frameLayout, R.id.iv_report);
            collectView(frameLayout, R.id.tv_title);
            collectView(frameLayout, R.id.view_shadow);
        }
        if (this.scrollView == null) {
            this.scrollView = (NestedScrollView) coordinatorLayout.findViewById(R.id.osv_detail);
        }
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            // A NestedScrollView holds a single scroll listener, so this replaces any other set on
            // osv_detail.
            nestedScrollView.setOnScrollChangeListener(this);
        }
        // Returning false lets CoordinatorLayout lay the child out in its default way.
        return false;
    }

    public final void collectView(FrameLayout frameLayout, int viewId) {
        View view = frameLayout.findViewById(viewId);
        if (view != null) {
            ArrayList arrayList = this.alphaViews;
            // The contains check keeps a view from being added twice across repeated layouts.
            if (!arrayList.contains(view)) {
                arrayList.add(view);
            }
        }
    }
}
