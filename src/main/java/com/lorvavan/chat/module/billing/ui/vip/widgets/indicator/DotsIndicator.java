/*
 * Draws count filled circles of the given radius in one row, separated by dotsPadding, with dot
 * current in selectedColor. Setters that change size request a new layout; colour and current
 * setters only redraw.
 */
package com.lorvavan.chat.module.billing.ui.vip.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row of round dots, one per real page; the current page's dot takes the selected colour.
 * CycleViewPager2 adds it to itself with the layout params set through setInflateLayoutParams.
 */
public class DotsIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int radius;
    public int dotsPadding;
    public int selectedColor;
    public int unSelectedColor;
    public int count;
    public int current;
    public FrameLayout.LayoutParams inflateLayoutParams;

    public DotsIndicator(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
        invalidate();
    }

    public void setDotsPadding(int dotsPadding) {
        this.dotsPadding = dotsPadding;
        requestLayout();
    }

    public void setInflateLayoutParams(FrameLayout.LayoutParams inflateLayoutParams) {
        this.inflateLayoutParams = inflateLayoutParams;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits count dots and the gaps between them, e.g. 3 dots of radius 4 with
        // padding 6 give 3*8 + 2*6 = 36 px wide and 8 px high; the parent's measure specs are
        // ignored.
        int width = count <= 0 ? 0 : count * 2 * radius + (count - 1) * dotsPadding;
        setMeasuredDimension(width, 2 * radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            // A current outside 0..count-1 leaves every dot unselected.
            paint.setColor(i == current ? selectedColor : unSelectedColor);
            // Each centre sits one diameter plus a gap after the previous one, starting at radius,
            // e.g. x = 4, 18, 32 for the numbers above.
            canvas.drawCircle(radius + i * (2 * radius + dotsPadding), radius, radius, paint);
        }
    }
}
