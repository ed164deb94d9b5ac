/*
 * Draws a stroked ring that animates as a countdown. startCountDown runs a ValueAnimator from -360
 * to 1 over the given time; each frame stores the value as the sweep angle and the elapsed time,
 * then redraws. The listener is told when the animator ends. pause, resume and stop act on that
 * animator, and detaching from the window drops the listener before stopping.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvavan.chat.utility.AppConstants;

public class CircleCountDownView extends View {
    private Paint circlePaint;
    private int width;
    private int height;
    /**
     * Created in onSizeChanged and inset by the stroke width so the stroke stays inside the view;
     * onDraw relies on it.
     */
    private RectF circleRect;
    private int startAngle;
    private int sweepAngle;
    private ValueAnimator countdownAnimator;
    private long duration;
    private long currentDuration;
    private float circleStrokeWidth;
    private CountDownListener countDownListener;


    public CircleCountDownView(Context context) {
        super(context);
        init();
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#8935FF"));
        circlePaint.setStyle(Paint.Style.STROKE);
        startAngle = -90;
        sweepAngle = 0;
        circleStrokeWidth = AppConstants.dpToPx(4);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        currentDuration = 0;
    }

    public void setPaintColor(String hex) {
        circlePaint.setColor(Color.parseColor(hex));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // For example, a 100 by 100 view with a 10 px stroke gives a rectangle from 10 to 90 on
        // both axes.
        circleRect = new RectF(circleStrokeWidth,
                circleStrokeWidth,
                width - circleStrokeWidth,
                height - circleStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Starts at 270 degrees, the top. A sweep of -360 draws a full ring counterclockwise,
        // which shrinks to nothing at 0 and ends as a 1 degree clockwise arc.
        canvas.drawArc(circleRect, 270, sweepAngle, false, circlePaint);
        canvas.restore();
    }

    /**
     * Only stores the total; startCountDown replaces it with its own argument.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public long getTotleDuration() {
        return duration;
    }

    public void startCountDown(final long durationMillis) {
        duration = durationMillis;

        // Listeners are removed before cancel so that cancelling the old countdown does not report
        // it as finished.
        if (countdownAnimator != null) {
            countdownAnimator.removeAllUpdateListeners();
            countdownAnimator.removeAllListeners();
            countdownAnimator.cancel();
        }
        countdownAnimator = ValueAnimator.ofInt(-360, 1);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Integer) animation.getAnimatedValue();

                // Elapsed milliseconds, capped at the total. For example, 2000 of 8000 gives 2000.
                currentDuration = Math.min(animation.getCurrentPlayTime(), durationMillis);
                postInvalidate();
            }
        });
        countdownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling also ends the animator and reaches this point. stop pauses instead
                // and removes this listener first, so it never reports finished.
                if (countDownListener != null) {
                    countDownListener.onCountDownFinished();
                }
            }
        });
        countdownAnimator.setDuration(durationMillis);
        countdownAnimator.start();
    }

    public void pause() {
        if (countdownAnimator != null && countdownAnimator.isRunning()) {
            countdownAnimator.pause();
        }
    }

    public void resume() {
        if (countdownAnimator != null && countdownAnimator.isPaused()) {
            countdownAnimator.resume();
        }
    }

    /**
     * Only a running animator is paused, stripped of its listeners and dropped. The sweep angle is
     * kept, so the redraw shows the ring where it stopped.
     */
    public void stop() {
        if (countdownAnimator != null && countdownAnimator.isRunning()) {
            countdownAnimator.pause();
            countdownAnimator.removeAllUpdateListeners();
            countdownAnimator.removeAllListeners();
            countdownAnimator = null;
        }

        postInvalidate();
    }

    /**
     * Nothing is redrawn here; the next draw shows an empty ring because the sweep is 0.
     */
    public void reset() {
        startAngle = -90;
        sweepAngle = 0;
        currentDuration = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cleared first so that nothing reaches the listener once the view is off the window.
        countDownListener = null;
        stop();
    }

    public void setCountDownListener(CountDownListener listener) {
        countDownListener = listener;
    }

    public interface CountDownListener {
        void onCountDownFinished();
    }
}
