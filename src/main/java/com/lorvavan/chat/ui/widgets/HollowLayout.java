/*
 * Paints a translucent black layer over the whole area of this FrameLayout, beneath its children,
 * since a view group draws its own content before its children. Each constructor ends in the
 * three-argument one, which switches the view to a software layer and enables drawing.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HollowLayout extends FrameLayout {

    private static final int HOLLOW_COLOR = 0x00000000;
    private static final int SHADOW_COLOR = 0xb3000000;

    private Paint mPaint;
    private Xfermode mXfermode;

    private RectF mRectF;

    private OnDrawHollowListener onDrawHollowListener;


    public HollowLayout(Context context) {
        this(context, null);
    }

    public HollowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HollowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // FrameLayout skips onDraw by default; without this call the shadow would never be
        // painted.
        setWillNotDraw(false);

        // 抗锯齿
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    }


    public void setOnDrawHollowListener(OnDrawHollowListener listener) {
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The bounds are taken again at every draw so that size changes are followed.
        if (mRectF == null) {
            // Created on the first draw only; later draws reuse the same object.
            mRectF = new RectF(0, 0, getWidth(), getHeight());
        }
        mRectF.set(0, 0, getWidth(), getHeight());
        // 画阴影
        mPaint.setColor(SHADOW_COLOR);
        canvas.drawRect(mRectF, mPaint);
        // 挖空
        mPaint.setXfermode(mXfermode);
        mPaint.setColor(HOLLOW_COLOR);
    }

    public interface OnDrawHollowListener {

    }

}
