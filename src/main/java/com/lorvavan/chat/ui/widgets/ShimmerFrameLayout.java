/*
 * Sweeps a translucent white band across whatever its children draw, for as long as the shimmer
 * animator runs. startShimmerAnimation drives a repeating progress value that invalidates the view
 * on each frame. dispatchDraw draws the children into an offscreen layer, then paints the band
 * over them at the current progress. Stopping the animation or detaching the view cancels the
 * animator and redraws without the band.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws a light band sweeping across its children while the shimmer animation runs.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        super(context);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // SRC_ATOP lets the band tint only pixels the children have already drawn, so transparent
        // areas stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void startShimmerAnimation() {
        // A running animator is kept, so repeated calls don't restart the sweep from the left.
        if (animator != null && animator.isStarted()) {
            return;
        }
        // The range -1 to 2 starts and ends the band fully off screen: with width 300 the band is
        // 100 wide, at -1 it spans -350..-250, and at 2 it spans 550..650.
        animator = ValueAnimator.ofFloat(-1f, 2f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws once more so the last band frame is wiped from the screen.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no animator the children draw normally and no offscreen layer is allocated.
        if (animator == null || getWidth() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer holds only the children, so SRC_ATOP composites against them and not
        // against whatever lies behind this view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float band = getWidth() / 3f;
        paint.setShader(new LinearGradient(0, 0, band, 0, new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF},
                null, Shader.TileMode.CLAMP));
        matrix.setTranslate(progress * getWidth() - band / 2, 0);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator before detaching so it stops invalidating a view that is
        // no longer shown.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
