/*
 * Paints a translucent fill under a LinearLayout's children, sized by a 0 to 100 progress value.
 * setProgress clamps the value and asks for a redraw. dispatchDraw then draws the rectangle and
 * the children on top of it.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that fills its background from the start edge up to the progress (0 to 100), as a
 * playing voice message shows how far it has played.
 */
public class ProgressLinearLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressLinearLayout(Context context) {
        super(context);
        init();
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // ARGB 0x33000000, which is black at about 20% alpha, so the children stay readable
        // through it.
        paint.setColor(0x33000000);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so -20 draws nothing and 150 fills the whole width.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (progress > 0) {
            // For example, a 300 px wide layout at 40 gives a fill 120 px wide.
            float width = getWidth() * progress / 100f;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // In RTL the fill grows from the right edge, so the same example covers x 180 to
                // 300.
                canvas.drawRect(getWidth() - width, 0, getWidth(), getHeight(), paint);
            } else {
                canvas.drawRect(0, 0, width, getHeight(), paint);
            }
        }
        // The children are drawn after the fill, so they appear on top of it.
        super.dispatchDraw(canvas);
    }
}
