/*
 * Draws two horizontal rows of dots on either side of a central gap, then grows solid bars outward
 * from the gap over those rows while the dots fade. onSizeChanged builds everything from the view
 * size: a full-width bitmap of the dotted rows and a small square bitmap of solid colour. onDraw
 * lays down the dots and stretches the square into two rectangles whose width is sweepSize.
 * setProgress drives the bars by hand and startByDelay drives them by animation; both go through
 * updateLine and a redraw. onDraw relies on the bitmaps that onSizeChanged creates.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorvavan.chat.utility.AppConstants;

public class LikeLineView extends View {
    /**
     * Colour of both the dots and the solid bars.
     */
    private int lineColor;
    private int strokeWidth; //横向横线轮廓宽度
    private int width;  //view宽度
    private int height; //view高度
    private float centerWidth;
    private float centerHeight;
    private float[] linePoint;
    private Paint linePaint;
    private int space; //横线间的间隔值

    private Path leftCirclePath;
    private Path rightCirclePath;
    /**
     * How far each solid bar reaches outward from its gap edge, in pixels. 0 shows no bar;
     * centerWidth - space covers the whole dotted row.
     */
    private float sweepSize;

    /**
     * Alpha for the dot layer, from 255 (opaque) down to 0.
     */
    private int circleAlpha;

    private PathEffect circlePathEffect;

    private Rect srcRect;
    private Rect leftDstRect;
    private Rect rightDstRect;

    private Bitmap lineBitmap;
    private Bitmap circleBitmap;
    private Paint bitmapPaint;
    private ValueAnimator countDownAnimator;

    public LikeLineView(Context context) {
        super(context);
        init();
    }

    public LikeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fills the bitmap with lineColor; onDraw stretches it into the bar rectangles.
     */
    private Bitmap createDstBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        linePaint.setPathEffect(null);
        canvas.drawColor(lineColor);
        return bitmap;
    }

    /**
     * Stamps circles along both row paths using circlePathEffect, which must already be built for
     * the current size.
     */
    private Bitmap createSrcBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        linePaint.setPathEffect(circlePathEffect);
        canvas.drawPath(leftCirclePath, linePaint);
        canvas.drawPath(rightCirclePath, linePaint);
        return bitmap;
    }

    private void init() {
        lineColor = Color.parseColor("#4DFFFFFF");
        strokeWidth = dip2pxInt(3);
        space = dip2pxInt(28);

        linePoint = new float[8];
        leftCirclePath = new Path();
        rightCirclePath = new Path();
        sweepSize = 20f;

        circleAlpha = 255;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        srcRect = new Rect();
        leftDstRect = new Rect();
        rightDstRect = new Rect();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The left bar runs from centerWidth - space - sweepSize to the left gap edge, and the right
     * bar mirrors it. For example, a width of 400 px and space of 56 px put the gap edges at 144
     * and 256, and a sweepSize of 144 makes the bars reach 0 and 400.
     */
    private void updateLine() {
        leftDstRect.set((int) (centerWidth - space - sweepSize), 0, (int) centerWidth - space,
                height);
        rightDstRect.set((int) (centerWidth + space), 0, (int) (centerWidth + space + sweepSize),
                height);
    }

    /**
     * Fades alpha instead of switching at once, and returns early if the view already has the
     * requested visibility. Both GONE and INVISIBLE end as GONE, with alpha restored to 1 so a
     * later plain setVisibility shows the view fully. Showing sets alpha to 0 first and makes the
     * view visible as the fade-in starts.
     */
    public void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(GONE);
                    setAlpha(1f);
                    animation.removeAllListeners();
                }
            }).start();
        } else if (visibility == View.VISIBLE) {
            setAlpha(0f);
            animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setVisibility(VISIBLE);
                }
            }).start();
        }
    }

    public int dip2pxInt(Context context, int dpVal) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5 gives 8.75, cast to
        // 8.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public int dip2pxInt(int dpVal) {
        return dip2pxInt(getContext(), dpVal);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots and bars are combined in an offscreen layer, so the SRC mode below replaces only
        // the layer's pixels and not what is already drawn behind the view.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        bitmapPaint.setAlpha(circleAlpha);
        canvas.drawBitmap(circleBitmap, 0, 0, bitmapPaint);
        // SRC makes the bars overwrite the dots under them instead of blending, so covered dots
        // disappear. The mode is cleared after restoring, so the next frame draws the dots
        // normally.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(lineBitmap, srcRect, leftDstRect, bitmapPaint);
        canvas.drawBitmap(lineBitmap, srcRect, rightDstRect, bitmapPaint);
        canvas.restoreToCount(saveCount);
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // A height of 0 or less falls back to AppConstants.dpToPx(3).
        if (height <= 0) {
            height = AppConstants.dpToPx(3);
        }
        // Integer division: a width of 401 gives a centerWidth of 200.
        centerWidth = width / 2;
        centerHeight = height / 2;

        // A resize clears any progress, so the bars start empty.
        sweepSize = 0;
        updateLine();
        leftCirclePath.reset();
        rightCirclePath.reset();
        leftCirclePath.moveTo(0, centerHeight);
        leftCirclePath.lineTo(centerWidth - space, centerHeight);
        rightCirclePath.moveTo(centerWidth + space, centerHeight);
        rightCirclePath.lineTo(width, centerHeight);

        Path circle = new Path();
        // Each dot is a circle as tall as the view (radius height / 2), stamped every height + 4
        // dp, which leaves 4 dp between dots. For example, a height of 6 px at density 2 gives a
        // radius of 3 and a step of 14 px.
        circle.addCircle(0, 0, centerHeight, Path.Direction.CCW);
        circlePathEffect = new PathDashPathEffect(circle, height + dip2pxInt(4), centerHeight,
                PathDashPathEffect.Style.ROTATE);
        circleBitmap = createSrcBitmap(width, height);
        // Only height by height in size; onDraw stretches it through srcRect into each bar
        // rectangle.
        lineBitmap = createDstBitmap(height, height);
        srcRect.set(0, 0, lineBitmap.getWidth(), lineBitmap.getHeight());
    }

    public void reset() {
        sweepSize = 0;
        updateLine();
        postInvalidate();
    }

    /**
     * An offset from 0 to 1 sets the bar length in proportion and fades the dots by the same
     * amount. With the 144 px reach above, 0.5 gives 72 px bars and a dot alpha of 127.
     */
    public void setProgress(float offset) {
        float targetSize = centerWidth - space;
        sweepSize = targetSize * Math.abs(offset);
        circleAlpha = (int) (255 * (1.0f - offset));
        updateLine();
        postInvalidate();
    }

    public void start() {
        startByDelay(700, 0);
    }

    /**
     * Any earlier animator is paused and dropped before the new one runs. The target length is
     * read from centerWidth at this moment, so call this after the view has been sized. time and
     * delay are in milliseconds, and the decelerating curve slows the bars near their end.
     */
    public void startByDelay(int time, int delay) {
        if (countDownAnimator != null) {
            countDownAnimator.pause();
            countDownAnimator = null;
        }
        countDownAnimator = ValueAnimator.ofFloat(0, centerWidth - space);
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepSize = (float) animation.getAnimatedValue();
                // Alpha follows the animated fraction, so the dots reach 0 as the bars reach full
                // length.
                circleAlpha = (int) (255 * (1.0f - animation.getAnimatedFraction()));
                updateLine();
                postInvalidate();
            }
        });

        countDownAnimator.setInterpolator(new DecelerateInterpolator());
        countDownAnimator.setDuration(time);
        countDownAnimator.setStartDelay(delay);
        countDownAnimator.start();
    }

}
