/*
 * Draws an ExoVideoView with rounded corners by masking. dispatchDraw renders the children into an
 * offscreen layer, each corner helper erases the area outside a quarter circle of that corner's
 * radius, and restoring the layer composites the trimmed result onto the view. The four radii are
 * read from the RoundAngleFrameLayout attributes in the constructor.
 */
package com.lorvavan.chat.ui.widgets.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.parau.pro.videochat.R;

public class RoundExoVideoView extends ExoVideoView {

    /**
     * A radius of 0 leaves that corner square. All four are 0 when the view is built without
     * attributes.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Paint roundPaint;
    private Paint imagePaint;

    public RoundExoVideoView(Context context) {
        this(context, null);
    }

    public RoundExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // Attribute indexes: 0 bottomLeft, 1 bottomRight, 2 round, 3 topLeft, 4 topRight.
            float roundRadius = typedArray.getDimension(2, 0);
            // Each corner falls back to the shared round value, which itself defaults to 0, so
            // setting only round to 12dp rounds all four corners by 12dp.
            topLeftRadius = typedArray.getDimension(3, roundRadius);
            topRightRadius = typedArray.getDimension(4, roundRadius);
            bottomLeftRadius = typedArray.getDimension(0, roundRadius);
            bottomRightRadius = typedArray.getDimension(1, roundRadius);
            typedArray.recycle();
        }
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears existing pixels wherever this paint draws, so only the shape's coverage
        // matters, not its color. Anti-aliasing softens the arc edge.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        imagePaint = new Paint();
        // No transfer mode, so the layer blends normally onto the view when restored.
        imagePaint.setXfermode(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layer confines DST_OUT to the video pixels drawn into it, so the erase does not cut
        // through whatever lies beneath the view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        // Children must be drawn before the masks. Masks drawn first would have nothing to erase
        // and the video would cover them.
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            int w = 0;
            int h = 0;
            Path path = new Path();
            // With radius 20 the path runs (0,20) to (0,0) to (20,0), then arcs over the rect
            // (0,0,40,40) from -90° at (20,0) sweeping -90° to (0,20). The closed shape is the
            // sliver outside the quarter circle.
            path.moveTo(w, h + topLeftRadius);
            path.lineTo(w, h);
            path.lineTo(w + topLeftRadius, h);
            path.arcTo(new RectF(w, h, w + topLeftRadius * 2, h + topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int w = getWidth();
            int h = 0;
            Path path = new Path();
            path.moveTo(w - topRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h + topRightRadius);
            // The arc starts at 0°, the point (w, r), and sweeps back to (w - r, 0), where the
            // path began.
            path.arcTo(new RectF(w - topRightRadius * 2, h, w, h + topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int w = 0;
            int h = getHeight();
            Path path = new Path();
            path.moveTo(w, h - bottomLeftRadius);
            path.lineTo(w, h);
            path.lineTo(w + bottomLeftRadius, h);
            // The arc starts at 90°, the bottom point (r, h), and sweeps to 180° at (0, h - r).
            path.arcTo(new RectF(w, h - bottomLeftRadius * 2, w + bottomLeftRadius * 2, h), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int w = getWidth();
            int h = getHeight();
            Path path = new Path();
            path.moveTo(w - bottomRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - bottomRightRadius);
            // The arc starts at 0°, (w, h - r), and sweeps to 90° at (w - r, h), ending where the
            // path began.
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

}
