/*
 * Draws a horizontal scale of labelled cells with a draggable gradient circle sitting on the bar,
 * and reports which label the user settles on. Attributes and paints are loaded once at
 * construction. onSizeChanged then derives the cell width, the bar origin and the bar outline from
 * the view size, and onDraw paints the bar, the circle and the labels in that order. While
 * dragging, touch handling moves circleX directly; on release, scrollCircleToIndex animates it to
 * a tick, updates the selected index and notifies the listener. Label i always sits at
 * graduatedStartX + i * singleGraduatedWidth, and drawing, snapping and hit testing all rely on
 * that rule.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.core.graphics.ColorUtils;
import com.parau.pro.videochat.R;

public class BeautyView extends View {

    // 美妆的半径
    private int circleRadius;
    // 美妆的字体大小
    private int textSize;
    // 美妆的颜色
    private int circleSelectedColor;
    /**
     * Edge colour of the inner gradient, and also the fill of the outer ring at half alpha.
     */
    private int circleGradientColor;

    // 滑动栏的颜色
    private int graduatedColor;
    // 滑动栏字体的颜色
    private int textUnselectedColor;
    /**
     * Colour of the label at selectedGraduatedIndex; every other label uses textUnselectedColor.
     */
    private int textSelectedColor;
    // 滑动栏宽度
    private int graduatedStrokeWidth;
    // 滑动栏底色高度
    private int graduatedHeight;
    // 美妆外圈比内圈多出的半径
    private int gradientSpace;

    // 滑动条刻度的文字
    private CharSequence[] graduatedDes;

    // 滑动条起始x
    private int graduatedStartX = 0;
    // 滑动条起始y
    private int graduatedStartY = 0;
    // 单个刻度宽度
    private int singleGraduatedWidth;

    // 当前选中的刻度
    private int selectedGraduatedIndex;
    // 滑动条
    private Paint graduatedPaint;
    // 滑动条路径
    private Path graduatedPath;

    // 美妆
    private Paint circlePaint;
    // 美妆中心位置
    private float circleX, circleY;

    // 字体画笔
    private Paint textPaint;

    // 美妆动画
    private ValueAnimator scrollAnimator;
    private DecelerateInterpolator decelerateInterpolator;

    /**
     * Horizontal distance in pixels a finger must travel before a press counts as a drag.
     */
    private int touchSlop;

    /**
     * Label line height from measureTextHeight, used both to place the bar vertically and to set
     * the label baseline.
     */
    private float textHeight;

    // 开始触摸的点
    private int startX, startY;
    /**
     * Set once a drag passes touchSlop and cleared on ACTION_UP.
     */
    private boolean isMove;

    private int width;
    private int height;

    /**
     * Whether the current gesture began within two radii of the circle centre; only such gestures
     * drag the circle.
     */
    private boolean isCircleTouch = false;

    private GraduatedChangedListener graduatedChangedListener;

    public interface GraduatedChangedListener {
        void onGraduatedChanged(int index);
    }

    public BeautyView(Context context) {
        super(context);
        init(null, 0);
    }

    public BeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BeautyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.BeautyView);

        try {
            // Attributes are read by their position in the BeautyView styleable array, each with a
            // pixel or colour default used when the layout leaves it unset.
            circleRadius = a.getDimensionPixelOffset(1, 30);
            textSize = a.getDimensionPixelOffset(11, 30);
            circleSelectedColor = a.getColor(2, Color.GRAY);
            circleGradientColor = a.getColor(4, Color.WHITE);
            graduatedColor = a.getColor(5, Color.BLACK);
            textUnselectedColor = a.getColor(12, Color.BLACK);
            textSelectedColor = a.getColor(10, Color.BLACK);
            graduatedStrokeWidth = a.getDimensionPixelOffset(7, 4);
            graduatedHeight = a.getDimensionPixelOffset(6, 20);
            gradientSpace = a.getDimensionPixelOffset(3, 4);
            // The label array sets the number of ticks, and sizing divides by its length, so the
            // layout must supply at least one label.
            graduatedDes = a.getTextArray(8);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        graduatedPaint = new Paint();
        graduatedPaint.setAntiAlias(true);
        graduatedPaint.setColor(graduatedColor);
        graduatedPaint.setStrokeWidth(graduatedStrokeWidth);
        graduatedPaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleSelectedColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textUnselectedColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Measured once here because the text size is fixed after construction.
        textHeight = measureTextHeight(textPaint);

        graduatedPath = new Path();
        selectedGraduatedIndex = 0;

        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * Moves the circle by a drag delta and clamps x between the first and last tick. With 4 labels
     * in a 400 px view the cells are 100 px, so x stays within 50..350; y is not clamped.
     */
    private void updateCircleSize(int offsetX, int offsetY) {
        circleX += offsetX;
        circleY += offsetY;

        // 防止滑出区域
        if (circleX < graduatedStartX) {
            circleX = graduatedStartX;
        } else if (circleX > graduatedStartX + singleGraduatedWidth * (graduatedDes.length - 1)) {
            circleX = graduatedStartX + singleGraduatedWidth * (graduatedDes.length - 1);
        }

        postInvalidate();
    }

    private void updateCircleLocation(float circleX, float circleY) {
        this.circleX = circleX;
        this.circleY = circleY;

        postInvalidate();
    }

    /**
     * Places the circle exactly on the tick of selectedGraduatedIndex, centred on the bottom edge
     * of the bar.
     */
    private void updateCircleLocation() {
        circleX = graduatedStartX + selectedGraduatedIndex * singleGraduatedWidth;
        circleY = graduatedStartY + graduatedHeight;

        postInvalidate();
    }

    /**
     * Rebuilds the bar outline from the first tick. Each iteration draws down, across one cell and
     * back up, giving length - 1 joined open-top boxes between the first and last tick.
     */
    private void updateGraduatedPath() {
        graduatedPath.reset();
        graduatedPath.moveTo(graduatedStartX, graduatedStartY);
        for (int i = 0; i < graduatedDes.length - 1; i++) {
            lineTo(graduatedPath, graduatedStartX + i * singleGraduatedWidth, graduatedStartY);
        }
    }

    /**
     * Animates circleX from its current spot to the tick of index over 200 ms with deceleration,
     * leaving y unchanged.
     */
    private void scrollCircleToIndex(int index) {
        // A running animation is cancelled so that two animators never write circleX at once.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        scrollAnimator = ValueAnimator.ofFloat(circleX, graduatedStartX + index * singleGraduatedWidth);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateCircleLocation((float) animation.getAnimatedValue(), circleY);
            }
        });
        scrollAnimator.setInterpolator(decelerateInterpolator);
        scrollAnimator.setDuration(200);
        scrollAnimator.start();

        // The listener fires before the field changes, so the comparison still sees the old index;
        // reselecting the same tick does not notify.
        if (graduatedChangedListener != null && selectedGraduatedIndex != index) {
            graduatedChangedListener.onGraduatedChanged(index);
        }

        selectedGraduatedIndex = index;
    }

    /**
     * Appends one cell whose top-left corner is (x, y). The final move back up leaves the pen at
     * the next cell's top-left corner, ready for the following call.
     */
    private void lineTo(Path path, int x, int y) {
        path.lineTo(x, y + graduatedHeight);
        path.lineTo(x + singleGraduatedWidth, y + graduatedHeight);
        path.lineTo(x + singleGraduatedWidth, y);
    }

    private void drawGraduate(Canvas canvas) {
        canvas.save();

        canvas.drawPath(graduatedPath, graduatedPaint);

        canvas.restore();
    }

    private void drawCircle(Canvas canvas) {
        canvas.save();

        // The inner disc is a radial gradient from circleSelectedColor at the centre to
        // circleGradientColor at circleRadius, rebuilt every frame because the centre moves.
        circlePaint.setColor(circleSelectedColor);
        circlePaint.setShader(new RadialGradient(
                circleX, circleY, circleRadius,
                new int[]{circleSelectedColor, circleGradientColor},
                new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

        // Clearing the shader makes the outer ring flat: circleGradientColor at alpha 0x7f,
        // gradientSpace pixels wider, painted over the disc.
        circlePaint.setShader(null);
        circlePaint.setColor(alphaColor(circleGradientColor, 0x7f));
        canvas.drawCircle(circleX, circleY, circleRadius + gradientSpace, circlePaint);

        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        canvas.save();

        // Each label is centred on its tick by shifting it left by half its measured width. Its
        // baseline sits textHeight + circleRadius below the bar's bottom edge so that it clears
        // the circle.
        for (int idx = 0; idx < graduatedDes.length; idx++) {
            float fontLength = measureTextWidth(graduatedDes[idx], textPaint);
            textPaint.setColor(idx == selectedGraduatedIndex ? textSelectedColor : textUnselectedColor);
            canvas.drawText(graduatedDes[idx].toString(),
                    graduatedStartX + idx * singleGraduatedWidth - fontLength / 2,
                    graduatedStartY + graduatedHeight + textHeight + circleRadius,
                    textPaint);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters here: the circle covers the bar, and the labels are painted last, on top.
        drawGraduate(canvas);
        drawCircle(canvas);
        drawText(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = getWidth();
        height = getHeight();

        // Each label owns an equal cell, and ticks sit at cell centres. A width of 300 with 3
        // labels gives cells of 100, graduatedStartX of 50 and ticks at 50, 150 and 250.
        singleGraduatedWidth = width / graduatedDes.length;

        graduatedStartX = singleGraduatedWidth / 2;
        // The height left after one and a half radii and the text height is split in half above
        // the bar. Height 200, radius 30 and textHeight 40 give marginTop 115 and graduatedStartY
        // 57.
        int marginTop = (int) (height - circleRadius * 3 / 2 - textHeight);
        graduatedStartY = marginTop / 2;

        // Both calls read the values computed just above, so they must run after them.
        updateCircleLocation();
        updateGraduatedPath();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                isMove = false;
                isCircleTouch = isCircleTouch(startX, startY);
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) (event.getX() - startX);

                // When the slop is first crossed the offset is zeroed, so the circle does not jump
                // by the slop distance on the first drag frame.
                if (!isMove && Math.abs(offsetX) >= touchSlop) {
                    isMove = true;
                    offsetX = 0;
                }

                if (isMove) {
                    if (isCircleTouch && offsetX != 0) {
                        updateCircleSize(offsetX, 0);
                    }

                    // Resetting the start point after each move turns later offsets into
                    // incremental deltas.
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap away from the circle jumps to the tapped cell, and a drag that started on
                // the circle snaps to the nearest tick. A tap on the circle, or a drag that
                // started elsewhere, changes nothing.
                if (!isMove && !isCircleTouch) {
                    scrollCircleToIndex(getIndex((int) event.getX(), (int) event.getY()));
                } else if (isMove && isCircleTouch) {
                    scrollCircleToIndex(getIndex((int) circleX, (int) circleY));
                }
                isMove = false;
                isCircleTouch = false;
                break;
        }
        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }

    /**
     * Cell i spans x from i*w to (i+1)*w around its tick, so integer division picks the nearest
     * tick; with w of 100, x of 180 gives 1. The min keeps an x at or past the right edge on the
     * last label.
     */
    private int getIndex(int circleX, int circleY) {
        return Math.min(circleX / singleGraduatedWidth, graduatedDes.length - 1);
    }

    /**
     * The hit test uses a square box of two radii on either side of the centre, which is larger
     * than the circle itself.
     */
    private boolean isCircleTouch(int startX, int startY) {
        if (Math.abs(startX - circleX) <= circleRadius * 2
                && Math.abs(startY - circleY) <= circleRadius * 2) {
            return true;
        }
        return false;
    }

    private int alphaColor(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Height from the font top to its descent, rounded up plus 2 px; a top of -28.3 and a descent
     * of 7.2 give 38.
     */
    private float measureTextHeight(Paint mPaint) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.top;
        return (float) (Math.ceil(fontTotalHeight) + 2);
    }

    private float measureTextWidth(CharSequence text, Paint mPaint) {
        return mPaint.measureText(text.toString());
    }

    public void setGraduatedChangedListener(GraduatedChangedListener graduatedChangedListener) {
        this.graduatedChangedListener = graduatedChangedListener;
    }

    /**
     * Only stores the index. The circle moves there the next time updateCircleLocation runs (here,
     * in onSizeChanged), and no redraw or listener call follows.
     */
    public void setSelectedGraduatedIndex(int selectedGraduatedIndex) {
        this.selectedGraduatedIndex = selectedGraduatedIndex;
    }
}
