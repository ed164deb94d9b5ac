/*
 * Mirror of the scale-in step: it shrinks the refresh layout's content view uniformly from full
 * size down to zero.
 */
package com.lorvavan.chat.ui.widgets.newrefreshlayout;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ScaleOutAnimation extends Animation {
    public final RefreshLayout refreshLayout;

    public ScaleOutAnimation(RefreshLayout parent) {
        this.refreshLayout = parent;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Inverting the time makes the scale 1 at the start and 0 at the end; time 0.3 gives 0.7
        // on both axes.
        float scale = 1 - interpolatedTime;
        refreshLayout.contentView.setScaleX(scale);
        refreshLayout.contentView.setScaleY(scale);
    }

}
