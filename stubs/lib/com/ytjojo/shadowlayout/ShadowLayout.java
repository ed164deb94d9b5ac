package com.ytjojo.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands for the ShadowLayout widget of the ytjojo shadowlayout library (not served by the
 * registry): a FrameLayout that draws a soft shadow round its children. The app's layouts set no
 * attributes of it; the shadow has a fixed radius and offset, and the colour can be changed.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    private final float shadowRadius;
    private final float shadowDy;
    private final float cornerRadius;
    private int shadowColor = 0x33000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 4 * density;
        shadowDy = 2 * density;
        cornerRadius = 8 * density;
        shadowPaint.setColor(Color.TRANSPARENT);
        setWillNotDraw(false);
        setClipToPadding(false);
        setClipChildren(false);
        // Room for the shadow round the children, unless the layout sets its own padding.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            int pad = (int) shadowRadius;
            setPadding(pad, pad, pad, pad + (int) shadowDy);
        }
        applyShadow();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
        invalidate();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    private void applyShadow() {
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowDy, shadowColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow sits under the children, following the bounds of each visible child.
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            shadowRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
