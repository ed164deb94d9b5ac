/*
 * Draws a thin horizontal line that shrinks toward its centre over a twelve-second countdown. The
 * line's ends are kept in linePoint and recomputed from centerWidth and sweepSize by updateLine.
 * onSizeChanged, stop and each animator update call updateLine before redrawing. restartCountDown
 * builds a fresh animator; when it ends, the listener, which must be a MatchCardFragment, is asked
 * to swipe out its top card. changeVisibility fades the view in or out.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.lorvavan.chat.utility.DeviceUtils;

import java.util.Objects;

public class DislikeCountDownView extends View {
    private static final String TAG = "DislikeCountDown";

    private int width, height;
    //画笔颜色
    private int lineColor;
    //画笔宽度
    private int strokeWidth;
    private Paint linePaint;
    //中心点坐标
    private float centerWidth, centerHeight;

    //线条两端点坐标
    private float[] linePoint;
    /**
     * Half the line's length: the ends sit sweepSize either side of centerWidth. It runs from
     * centerWidth at rest down to 0 at the end of a countdown.
     */
    private float sweepSize;
    //属性动画，动画时使用
    private ValueAnimator countDownAnimator;

    private CountDownListener countDownListener;

    public DislikeCountDownView(Context context) {
        super(context);
        init();
    }


    public DislikeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DislikeCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 画线
     */
    private void drawLine(Canvas canvas) {
        canvas.save();
        canvas.drawLines(linePoint, linePaint);
        canvas.restore();
    }

    private void init() {
        lineColor = Color.parseColor("#4DFFFFFF");
        strokeWidth = DeviceUtils.dpToPx(2);
        linePoint = new float[4];

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The integer division happens before the float assignment, so an odd width of 101 gives
        // centerWidth 50.
        centerWidth = width / 2;
        centerHeight = height / 2;

        sweepSize = centerWidth;
        updateLine();
    }

    private void updateLine() {
        linePoint[0] = centerWidth - sweepSize;
        // Both ends sit at a quarter of the view height, not the middle. Example: a 400 by 40 view
        // at rest draws from (0, 10) to (400, 10).
        linePoint[1] = centerHeight / 2;
        linePoint[2] = centerWidth + sweepSize;
        linePoint[3] = centerHeight / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    public void stop() {
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            Objects.toString(countDownAnimator);
            // Pausing rather than cancelling, then removing the listeners, keeps the end callback
            // from running, so stop never swipes a card.
            countDownAnimator.pause();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            countDownAnimator = null;
        }

        // Resets to a full-width line whether or not an animator was running.
        sweepSize = centerWidth;
        updateLine();

        postInvalidate();
    }

    /**
     * 释放所有的动画
     */
    public void release() {
        Objects.toString(countDownAnimator);
        if (countDownAnimator != null) {
            // Here the listeners are removed only after cancel(), which on Android reports cancel
            // and then end to them. The field is not cleared, so pause and resume still see this
            // animator.
            countDownAnimator.cancel();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
        }
    }

    public void setCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    public void pause() {
        // Only a running animator is paused, and resume below only acts on a paused one, so the
        // two calls pair up.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.pause();
        }
    }

    public void resume() {
        if (countDownAnimator != null && countDownAnimator.isPaused()) {
            countDownAnimator.resume();
        }
    }

    public void restartCountDown() {
        if (countDownAnimator != null) {
            Objects.toString(countDownAnimator);
            countDownAnimator.pause();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            countDownAnimator = null;
        }

        // Before the first layout centerWidth is still 0. In that case half the display width in
        // pixels becomes both the starting half-length and the centre used by updateLine.
        if (centerWidth == 0) { //默认情况
            centerWidth = getResources().getDisplayMetrics().widthPixels / 2.0f;
        }

        // Animates sweepSize from centerWidth down to 0. Each frame recomputes the ends and posts
        // a redraw, which may be called from any thread.
        countDownAnimator = ValueAnimator.ofFloat(centerWidth, 0);
        Objects.toString(countDownAnimator);
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                DislikeCountDownView.this.sweepSize = (float) valueAnimator.getAnimatedValue();
                updateLine();
                postInvalidate();
            }
        });

        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (countDownListener != null) {
                    // The listener must be a MatchCardFragment or the cast throws. Finishing only
                    // acts while the status is MATCH_RESULT.
                    MatchCardFragment controller = (MatchCardFragment) countDownListener;
                    if (controller.matchState.getValue() == MatchState.MATCH_RESULT) {
                        AnalyticsEvents.logEventWithDefaults("event_card_count_down_finish");
                        controller.swipeOutTopCard();
                    }
                }
            }
        });

        countDownAnimator.setDuration(12 * 1000);
        countDownAnimator.start();
    }

    public interface CountDownListener {
    }

    public void changeVisibility(int visibility) {
        // Asking for the current visibility does nothing, so a repeated call never restarts a
        // fade.
        if (getVisibility() == visibility) return;
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE and INVISIBLE both end as GONE. Alpha goes back to 1, so a later plain
                    // setVisibility shows the view opaque.
                    setVisibility(View.GONE);
                    setAlpha(1);
                    animation.removeAllListeners();
                }
            }).start();
        } else if (visibility == View.VISIBLE) {
            // Alpha is zeroed first and visibility switches to VISIBLE as the fade starts, so the
            // view appears from transparent.
            setAlpha(0);
            animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setVisibility(View.VISIBLE);
                }
            }).start();
        }
    }

}
