/*
 * Animation step that grows the refresh layout's content view uniformly from scale 0 to full size
 * as the interpolated time rises.
 */
package com.lorvavan.chat.ui.widgets.newrefreshlayout;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ScaleInAnimation extends Animation {
    public final RefreshLayout refreshLayout;

    public ScaleInAnimation(RefreshLayout parent) {
        this.refreshLayout = parent;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // X and Y get the same value, so at time 0.5 the view is drawn at half size on both axes.
        refreshLayout.contentView.setScaleX(interpolatedTime);
        refreshLayout.contentView.setScaleY(interpolatedTime);
    }

}
