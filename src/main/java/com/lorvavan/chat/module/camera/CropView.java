/*
 * Implements a square crop box drawn over its content, with the area outside it dimmed; the user
 * can drag the box or resize it from any corner. onSizeChanged places the largest centred square.
 * On ACTION_DOWN, onTouchEvent classifies the touch with getTouchModel and snapshots the box. Each
 * move then rebuilds cropRect from that snapshot plus the total finger offset, clamped to the view
 * bounds and to minSize. onDraw renders the result, and getCropRect hands out the live rectangle
 * object itself.
 */
package com.lorvavan.chat.module.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvavan.chat.utility.DeviceUtils;

import app.state.AppGlobals;

public class CropView extends View {
    /**
     * Translucent dark fill painted over everything outside the crop box.
     */
    private Paint outLayerPaint = new Paint();

    /**
     * Current crop box in view pixels; it is set on resize, changed by touch, drawn by onDraw and
     * returned by getCropRect.
     */
    private RectF cropRect = new RectF();
    private Paint borderPaint = new Paint(), cornetPaint = new Paint();
    /**
     * Length of each corner mark, and also how far each corner's touch zone reaches into the box.
     */
    private float cornerLength;
    /**
     * Half the corner stroke width; the corner lines are shifted in by this amount so the thick
     * stroke lies inside the box.
     */
    private float halfCorner;
    /**
     * How far outside the box a touch still counts as grabbing a corner.
     */
    private float touchOffset;
    /**
     * Smallest side length that a corner drag may shrink the box to.
     */
    private float minSize;

    /**
     * Region codes returned by getTouchModel and stored in touchModel for the rest of a gesture.
     */
    public static final int TOUCH_NONE = 0, TOUCH_LEFT_TOP = 1, TOUCH_RIGHT_TOP = 2, TOUCH_LEFT_BOTTOM = 3,
            TOUCH_RIGHT_BOTTOM = 4, TOUCH_CENTER = 5;


    public CropView(Context context) {
        super(context);
        init();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the same RectF that touch handling edits, so the values read later reflect any
     * further drags.
     */
    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Covers the full-width band above the box, then the full-width band below it, then the
        // left and right strips between them, so the dim areas never overlap and darken twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, outLayerPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), outLayerPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, outLayerPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, outLayerPaint);

        // The 2-pixel stroke is centred on its path, so an inset of 1 keeps the whole border
        // inside cropRect; for example, left 0 gives a stroke covering 0 to 2.
        canvas.drawRect(cropRect.left + 1, cropRect.top + 1, cropRect.right - 1, cropRect.bottom - 1, borderPaint);
        drawCorner(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits the largest square centred on the longer axis. For example, w=1080 and h=1920 gives
        // left 0, right 1080, top (1920-1080)/2 = 420 and bottom 1500.
        if (w < h) {
            cropRect.left = 0;
            cropRect.right = w;
            cropRect.top = (h - w) / 2;
            cropRect.bottom = w + cropRect.top;
        } else {
            cropRect.top = 0;
            cropRect.bottom = h;
            cropRect.left = (w - h) / 2;
            cropRect.right = h + cropRect.left;
        }
    }

    private void init(){
        // Alpha 154 out of 255 lets roughly 60% of the content be hidden behind black.
        outLayerPaint.setColor(Color.argb(154, 0, 0, 0));

        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);

        // All sizes below come from DeviceUtils.applyPixelDimension and are computed once per
        // view.
        cornerLength = DeviceUtils.applyPixelDimension(AppGlobals.context, 28);
        float cornet = DeviceUtils.applyPixelDimension(AppGlobals.context, 4);
        cornetPaint.setStrokeWidth(cornet);
        cornetPaint.setColor(Color.WHITE);

        halfCorner = cornet / 2;

        touchOffset = DeviceUtils.applyPixelDimension(AppGlobals.context, 6);
        minSize = DeviceUtils.applyPixelDimension(AppGlobals.context, 64);
    }

    /**
     * Draws each corner as a horizontal and a vertical line of cornerLength, both starting at the
     * box corner. The lines are offset by halfCorner so the thick stroke stays inside the box.
     */
    private void drawCorner(Canvas canvas) {
        float left = cropRect.left;
        float top = cropRect.top;
        float right = cropRect.right;
        float bottom = cropRect.bottom;
        float cornetLeft = left + halfCorner;
        float cornetRight = right - halfCorner;
        float cornetTop = top + halfCorner;
        float cornetBottom = bottom - halfCorner;
        canvas.drawLine(left, cornetTop, left + cornerLength, cornetTop, cornetPaint);
        canvas.drawLine(cornetLeft, top, cornetLeft, top + cornerLength, cornetPaint);

        canvas.drawLine(right, cornetTop, right - cornerLength, cornetTop, cornetPaint);
        canvas.drawLine(cornetRight, top, cornetRight, top + cornerLength, cornetPaint);

        canvas.drawLine(left, cornetBottom, left + cornerLength, cornetBottom, cornetPaint);
        canvas.drawLine(cornetLeft, bottom, cornetLeft, bottom - cornerLength, cornetPaint);

        canvas.drawLine(right, cornetBottom, right - cornerLength, cornetBottom, cornetPaint);
        canvas.drawLine(cornetRight, bottom, cornetRight, bottom - cornerLength, cornetPaint);
    }

    /**
     * Axis chosen to drive a corner resize; it stays NONE until the drag direction is clear.
     */
    public static final int SCALE_BY_NONE = 0, SCALE_BY_X = 1, SCALE_BY_Y = 2;

    /**
     * Gesture state set on ACTION_DOWN and read by every following ACTION_MOVE.
     */
    int touchModel = TOUCH_NONE, scaleBy = SCALE_BY_NONE;
    /**
     * Finger position and box at ACTION_DOWN; each move is computed from these rather than from
     * the previous move, so rounding does not build up.
     */
    PointF startPoint = new PointF();
    RectF startRect = new RectF();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer-index bits, so multi-touch action codes match the plain
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startPoint.x = event.getX();
                startPoint.y = event.getY();
                touchModel = getTouchModel(startPoint);
                // Returning false for a touch outside every zone means the view does not receive
                // the rest of that gesture.
                if (touchModel == TOUCH_NONE)
                    return false;
                startRect.set(cropRect);
                // The driving axis is chosen afresh for each gesture.
                scaleBy = SCALE_BY_NONE;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getX() - startPoint.x;
                float offsetY = event.getY() - startPoint.y;
                // The axis is fixed once the two offsets differ by more than 10 pixels, and only
                // when the event carries history. For example, x 30 and y 5 differ by 25, giving
                // SCALE_BY_X. Until then, corner cases use the X offset.
                if (scaleBy == SCALE_BY_NONE && Math.abs(Math.abs(offsetX) - Math.abs(offsetY)) > 10.0f) {
                    if (event.getHistorySize() > 0) {
                        scaleBy = Math.abs(offsetX) > Math.abs(offsetY) ? SCALE_BY_X : SCALE_BY_Y;
                    }
                }

                float result;

                switch (touchModel) {
                    case TOUCH_CENTER:
                        // A centre drag moves the box without resizing it; each offset is cut so
                        // the snapshot edges cannot pass 0 or the view width or height.
                        if (offsetX < 0) {
                            if (startRect.left + offsetX < 0)
                                offsetX = -startRect.left;
                        } else if (offsetX > 0) {
                            if (startRect.right + offsetX > getWidth())
                                offsetX = getWidth() - startRect.right;
                        }
                        if (offsetY < 0) {
                            if (startRect.top + offsetY < 0)
                                offsetY = -startRect.top;
                        } else if (offsetY > 0) {
                            if (startRect.bottom + offsetY > getHeight())
                                offsetY = getHeight() - startRect.bottom;
                        }

                        cropRect.left = startRect.left + offsetX;
                        cropRect.right = startRect.right + offsetX;
                        cropRect.top = startRect.top + offsetY;
                        cropRect.bottom = startRect.bottom + offsetY;

                        break;
                    // Top-left corner: one signed value moves left and top equally, keeping the
                    // box square. A negative value grows the box and is limited by the view edges;
                    // a positive value shrinks it and is limited by minSize.
                    case TOUCH_LEFT_TOP:
                        if (scaleBy == SCALE_BY_Y)
                            result = offsetY;
                        else
                            result = offsetX;

                        if (result < 0) {
                            if (startRect.left + result < 0)
                                offsetX = -startRect.left;
                            else
                                offsetX = result;
                        } else if (result > 0) {
                            if (startRect.right - (startRect.left + result) < minSize)
                                offsetX = startRect.right - startRect.left - minSize;
                            else
                                offsetX = result;
                        } else {
                            offsetX = result;
                        }


                        if (result < 0) {
                            if (startRect.top + result < 0)
                                offsetY = -startRect.top;
                            else
                                offsetY = result;
                        } else if (result > 0) {
                            if (startRect.bottom - (startRect.top + result) < minSize)
                                offsetY = startRect.bottom - startRect.top - minSize;
                            else
                                offsetY = result;
                        } else {
                            offsetY = result;
                        }

                        // Taking the clamped offset with the smaller magnitude satisfies both
                        // limits. For example, with left 10, top 100 and result -50, offsetX is
                        // -10 and offsetY is -50, so -10 wins: left becomes 0 and top 90.
                        if (Math.abs(offsetX) < Math.abs(offsetY))
                            result = offsetX;
                        else
                            result = offsetY;

                        cropRect.left = startRect.left + result;
                        cropRect.top = startRect.top + result;
                        break;
                    // Top-right corner: growth moves right up and top down, so a Y-driven drag
                    // negates offsetY, making an upward drag a positive growth value.
                    case TOUCH_RIGHT_TOP:

                        if (scaleBy == SCALE_BY_Y)
                            result = -offsetY;
                        else
                            result = offsetX;

                        if (result > 0) {
                            if (startRect.right + result > getWidth())
                                offsetX = getWidth() - startRect.right;
                            else
                                offsetX = result;
                        } else if (result < 0) {
                            if (startRect.right + result - startRect.left < minSize)
                                offsetX = -(startRect.right - startRect.left - minSize);
                            else
                                offsetX = result;
                        } else
                            offsetX = result;

                        // the vertical offset moves opposite to the horizontal one
                        if (result > 0) {
                            if (startRect.top - result < 0)
                                offsetY = -startRect.top;
                            else
                                offsetY = -result;
                        } else if (result < 0) {
                            if (startRect.bottom - (startRect.top - result) < minSize)
                                offsetY = startRect.bottom - startRect.top - minSize;
                            else
                                offsetY = -result;
                        } else
                            offsetY = -result;

                        // offsetY holds the opposite sign to result, so it is negated back before
                        // being used as the shared value.
                        if (Math.abs(offsetX) < Math.abs(offsetY))
                            result = offsetX;
                        else
                            result = -offsetY;

                        cropRect.right = startRect.right + result;
                        cropRect.top = startRect.top - result;
                        break;
                    // Bottom-left corner: a positive value moves left inward and bottom up,
                    // shrinking the box; a negative value grows it toward the left and bottom
                    // edges.
                    case TOUCH_LEFT_BOTTOM:

                        if (scaleBy == SCALE_BY_Y)
                            result = -offsetY;
                        else
                            result = offsetX;

                        if (result < 0) {
                            if (startRect.left + result < 0)
                                offsetX = -startRect.left;
                            else
                                offsetX = result;
                        } else if (result > 0) {
                            if (startRect.right - (startRect.left + result) < minSize)
                                offsetX = startRect.right - startRect.left - minSize;
                            else
                                offsetX = result;
                        } else
                            offsetX = result;

                        // the vertical offset moves opposite to the horizontal one
                        if (result < 0) {
                            if (startRect.bottom - result > getHeight())
                                offsetY = getHeight() - startRect.bottom;
                            else
                                offsetY = -result;
                        } else if (result > 0) {
                            if (startRect.bottom - result - startRect.top < minSize)
                                offsetY = -(startRect.bottom - startRect.top - minSize);
                            else
                                offsetY = -result;
                        } else
                            offsetY = -result;

                        if (Math.abs(offsetX) < Math.abs(offsetY))
                            result = offsetX;
                        else
                            result = -offsetY;

                        cropRect.left = startRect.left + result;
                        cropRect.bottom = startRect.bottom - result;
                        break;
                    // Bottom-right corner: a positive value pushes both right and bottom outward.
                    // For example, with width 1080, right 1000, height 1920, bottom 1500 and
                    // result 120, offsetX is 80 and offsetY 120, so 80 is used: right 1080, bottom
                    // 1580.
                    case TOUCH_RIGHT_BOTTOM:

                        if (scaleBy == SCALE_BY_Y)
                            result = offsetY;
                        else
                            result = offsetX;

                        if (result > 0) {
                            if (startRect.right + result > getWidth())
                                offsetX = getWidth() - startRect.right;
                            else
                                offsetX = result;
                        } else if (result < 0) {
                            if (startRect.right + result - startRect.left < minSize)
                                offsetX = -(startRect.right - startRect.left - minSize);
                            else
                                offsetX = result;
                        } else
                            offsetX = result;

                        if (result > 0) {
                            if (startRect.bottom + result > getHeight())
                                offsetY = getHeight() - startRect.bottom;
                            else
                                offsetY = result;
                        } else if (result < 0) {
                            if (startRect.bottom + result - startRect.top < minSize)
                                offsetY = -(startRect.bottom - startRect.top - minSize);
                            else
                                offsetY = result;
                        } else
                            offsetY = result;

                        if (Math.abs(offsetX) < Math.abs(offsetY))
                            result = offsetX;
                        else
                            result = offsetY;

                        cropRect.right = startRect.right + result;
                        cropRect.bottom = startRect.bottom + result;

                        break;
                }

                // Schedules a redraw so onDraw shows the updated box.
                postInvalidate();
                break;
        }

        // Consumes every event of a gesture that started inside a zone, including ACTION_UP.
        return true;
    }

    /**
     * Tests the top-left, top-right, bottom-left and bottom-right zones in that order, then the
     * box interior. Each corner zone spans from touchOffset outside the box to cornerLength inside
     * it. Where zones overlap, the earlier one wins. The interior test uses cropRect itself, with
     * no extra margin.
     */
    private int getTouchModel(PointF point){
        RectF rect = new RectF();

        rect.left = cropRect.left - touchOffset;
        rect.top = cropRect.top - touchOffset;
        rect.right = cropRect.left + cornerLength;
        rect.bottom = cropRect.top + cornerLength;

        if (isPointInRect(point, rect))
            return TOUCH_LEFT_TOP;

        rect.left = cropRect.right - cornerLength;
        rect.top = cropRect.top - touchOffset;
        rect.right = cropRect.right + touchOffset;
        rect.bottom = cropRect.top + cornerLength;

        if (isPointInRect(point, rect))
            return TOUCH_RIGHT_TOP;

        rect.left = cropRect.left - touchOffset;
        rect.top = cropRect.bottom - cornerLength;
        rect.right = cropRect.left + cornerLength;
        rect.bottom = cropRect.bottom + touchOffset;

        if (isPointInRect(point, rect))
            return TOUCH_LEFT_BOTTOM;


        rect.left = cropRect.right - cornerLength;
        rect.top = cropRect.bottom - cornerLength;
        rect.right = cropRect.right + touchOffset;
        rect.bottom = cropRect.bottom + touchOffset;

        if (isPointInRect(point, rect))
            return TOUCH_RIGHT_BOTTOM;

        if (isPointInRect(point, cropRect))
            return TOUCH_CENTER;


        return TOUCH_NONE;
    }

    /**
     * Edges are inclusive, so a point exactly on the boundary counts as inside.
     */
    private boolean isPointInRect(PointF point, RectF rect) {

        if (point.x < rect.left || point.x > rect.right)
            return false;
        return !(point.y < rect.top || point.y > rect.bottom);
    }
}
