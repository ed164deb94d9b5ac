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
    public final ArrayList alphaViews = new ArrayList();
    /**
     * Scroll distance, in pixels, at which the toolbar views become fully shown.
     */
    public final int threshold = DeviceUtils.dpToPx(100);
    public NestedScrollView scrollView;

    public ToolbarAlphaBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Fades the toolbar views in as the detail view scrolls down to the threshold. */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        // The value is 0 at or above the top, rises linearly, and is 1 from the threshold on. At
        // 2x density the threshold is 200px, so a scroll of 50px gives 0.25.
        float f;
        if (i > 0) {
            f = 1.0f;
            if (i <= 0 || i >= this.threshold) {
                if (i < this.threshold) {
                    f = 0.0f;
                }
            } else {
                f = (((float) i) * 1.0f) / ((float) this.threshold);
            }
        } else {
            f = 0.0f;
        }
        ArrayList arrayList = this.alphaViews;
        if (!arrayList.isEmpty()) {
            int i2 = 0;
            while (i2 < arrayList.size()) {
                View view = (View) arrayList.get(i2);
                // Image buttons fade by crossfade rather than alpha. Collected views of other
                // types are left unchanged.
                if (view instanceof ImageFilterButton) {
                    ((ImageFilterButton) view).setCrossfade(f);
                } else if (view instanceof TextView) {
                    view.setAlpha(f);
                }
                i2++;
            }
        }
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View view, View view2) {
        // Drops the cached views and scroll view, so the next onLayoutChild looks them up again.
        this.alphaViews.clear();
        this.scrollView = null;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        FrameLayout frameLayout = (FrameLayout) view;
        // Views are collected once and reused on later calls until cleared.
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
            // This is set on every call. The scroll view holds a single listener, so this replaces
            // the previous one rather than adding another.
            nestedScrollView.setOnScrollChangeListener(this);
        }
        return false;
    }

    public final void collectView(FrameLayout frameLayout, int i) {
        // Ids missing from this layout are skipped, and each view is added only once.
        View findViewById = frameLayout.findViewById(i);
        if (findViewById != null) {
            ArrayList arrayList = this.alphaViews;
            if (!arrayList.contains(findViewById)) {
                arrayList.add(findViewById);
            }
        }
    }
}
