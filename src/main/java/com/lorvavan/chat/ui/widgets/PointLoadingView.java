/*
 * Three-dot loading indicator that redraws itself continuously. Each onDraw advances a frame
 * counter and requests another invalidate, and once the counter passes duration the highlight
 * moves to the next of three dots. The highlighted dot is drawn at full radius with the brighter
 * paint, and the other two at half radius with the dimmer paint.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointLoadingView extends View {

    private Paint dimPaint, brightPaint;
    /**
     * A threshold counted in draws, not milliseconds: frames runs 0..21 before it resets, so with
     * 20 the highlight moves once every 22 onDraw calls.
     */
    private int duration = 20;
    private int frames = 0;
    private int index = 0;

    public PointLoadingView(Context context) {
        super(context);
        init();
    }

    public PointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dimPaint = new Paint();
        dimPaint.setAntiAlias(true);
        dimPaint.setStyle(Paint.Style.FILL);
        // Semi-transparent white, dimmer than the highlight paint below.
        dimPaint.setColor(Color.parseColor("#99ffffff"));

        brightPaint = new Paint();
        brightPaint.setAntiAlias(true);
        brightPaint.setStyle(Paint.Style.FILL);
        brightPaint.setColor(Color.parseColor("#ccffffff"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // Full radius is half the height, so the highlighted dot fills the height, and the outer
        // dots are inset by it to touch the edges. Example: height 20 gives radii 10 and 5.
        final int primaryRadius = height / 2;
        final int secondaryRadius = primaryRadius / 2;

        if ((frames++ > duration)) {
            frames = 0;
            // Cycles the highlighted dot through 0, 1, 2 and back to 0.
            index = (++index) % 3;
        }

        canvas.drawCircle(primaryRadius, primaryRadius,
                index == 0 ? primaryRadius : secondaryRadius,
                index == 0 ? brightPaint : dimPaint);
        canvas.drawCircle(width / 2, primaryRadius,
                index == 1 ? primaryRadius : secondaryRadius,
                index == 1 ? brightPaint : dimPaint);
        canvas.drawCircle(width - primaryRadius, primaryRadius,
                index == 2 ? primaryRadius : secondaryRadius,
                index == 2 ? brightPaint : dimPaint);
        // Requests the next frame every time, so the animation speed follows how often the view is
        // redrawn rather than a clock.
        invalidate();
    }
}
