/*
 * Animation step that moves a refresh layout's stored height linearly from a start value to an end
 * value as the animation runs.
 */
package com.lorvavan.chat.ui.widgets.newrefreshlayout;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
    public final int startHeight;
    public final int endHeight;
    public final RefreshLayout refreshLayout;

    public HeightAnimation(RefreshLayout refreshLayout, int startHeight, int endHeight) {
        this.refreshLayout = refreshLayout;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The value is truncated toward zero. For example, start 0, end 200 and time 0.25 give 50.
        // Only the state field is written here, and no layout request is made.
        int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        refreshLayout.state.heightInfo.height = newHeight;
    }
}
