/*
 * Draws a rounded-rectangle outline whose stroke is shaded by a left-to-right gradient across the
 * view's width; the stroke width, corner radius and colours can each be changed, and every change
 * redraws the view.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lorvavan.chat.utility.DeviceUtils;

/**
 * A rounded-rectangle outline drawn with a horizontal colour gradient.
 */
public class GradientStrokeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] colors = {0xFFFF8C35, 0xFFFF21D4};
    private float radius = DeviceUtils.dpToPx(6);

    public GradientStrokeView(Context context) {
        super(context);
        init();
    }

    public GradientStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceUtils.dpToPx(1));
    }

    /**
     * Both values are in pixels, unlike the defaults, which are converted from dp.
     */
    public void setStyle(int strokeWidth, int radius) {
        paint.setStrokeWidth(strokeWidth);
        this.radius = radius;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the rectangle is inset by half the stroke to keep
        // it inside the view; a 2 px stroke in a 100 by 40 view gives the rect from 1,1 to 99,39.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The shader is rebuilt on every draw so that it follows the current width and colours;
        // with null positions, the colours are spread evenly.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
