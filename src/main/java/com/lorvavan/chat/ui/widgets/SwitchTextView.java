/*
 * Draws a vertical text ticker: up to four strings sit in stacked rows, and on a main-thread timer
 * they slide up one row while their alphas cross-fade, after which the list rotates so the next
 * string enters. onSizeChanged lays out the row rects and alphas and schedules the first roll if
 * texts exist. Each AUTO_ROLL message reschedules itself and runs an 800 ms animation whose
 * updates move rects and alphas, and whose end shifts rects back and rotates textList. startSwitch
 * and stopSwitch control the timer.
 */
package com.lorvavan.chat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SwitchTextView extends View implements Handler.Callback {

    /**
     * Number of row rects and alpha slots laid out, and the minimum list size setTexts accepts.
     */
    private static final int MAX_SHOW_TEXT = 4;

    /**
     * Message code for the roll tick; handleMessage ignores any other code.
     */
    private static final int AUTO_ROLL = 0x03E9;

    private Paint textPaint;

    private int width;
    private int height;

    private List<String> textList;
    private List<Rect> rects;
    private List<Integer> alphaList;

    private Handler uiHandler;

    private int firstTop;

    /**
     * Padding in pixels above and below the rows; also the first row's top.
     */
    private int space = 10;

    /**
     * Height of one row; three rows fill the padded height, so the fourth starts below view.
     */
    private int singleHeight;

    public SwitchTextView(Context context) {
        super(context);
        init();
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uiHandler.removeMessages(AUTO_ROLL);
    }

    private void drawText(Canvas canvas, String text, Rect rect, int alpha) {
        canvas.save();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;
        float bottomY = fontMetrics.bottom;
        // fontMetrics.top is negative and bottom positive, so this centres the glyphs; with top
        // -15 and bottom 4 the baseline is centerY + 5.5.
        int baseLineY = (int) (rect.centerY() - topY / 2.0F - bottomY / 2.0F);
        textPaint.setAlpha(alpha);
        canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
        canvas.restore();
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, getContext().getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        textList = new ArrayList<>();
        rects = new ArrayList<>();
        alphaList = new ArrayList<>();

        // Bound to the main looper with this as callback, so AUTO_ROLL ticks reach handleMessage
        // on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper(), this);
    }

    private void resetLocation() {
        for (Rect rect : rects) {
            // The animation left every rect one row higher; moving them back down restores the
            // space + i * singleHeight layout.
            rect.offset(0, singleHeight);
        }
        if (alphaList != null && alphaList.size() >= MAX_SHOW_TEXT) {
            alphaList.set(0, 80);
            alphaList.set(1, 160);
            alphaList.set(2, 80);
            alphaList.set(3, 0);
        }
        if (textList != null && textList.size() > 0) {
            // Rotating the texts makes row 0 show what row 1 showed, so the jump back is
            // invisible: [A,B,C,D,E] becomes [B,C,D,E,A].
            textList.add(textList.remove(0));
        }
        postInvalidate();
    }

    private void startLoop() {
        // Moves the top row up by one row height: with space 10 and singleHeight 36, from 10 to
        // -26.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(firstTop, firstTop - singleHeight);
        valueAnimator.addUpdateListener(animation -> {
            updateLocation((int) animation.getAnimatedValue(), animation.getAnimatedFraction());
            postInvalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetLocation();
            }
        });
        valueAnimator.setDuration(800);
        valueAnimator.start();
    }

    /**
     * Places rect i at top + i * singleHeight and sets the first four alphas linearly: row 0 goes
     * 80 to 0, row 1 160 to 80, row 2 80 to 160, row 3 0 to 80; at fraction 0.5 that gives 40,
     * 120, 120, 40.
     */
    private void updateLocation(int top, float fraction) {
        for (int i = 0; i < rects.size(); i++) {
            rects.get(i).offsetTo(0, top + (i * singleHeight));
            if (i == 0) {
                alphaList.set(0, (int) (80 - fraction * 80));
            } else if (i == 1) {
                alphaList.set(1, (int) (160 - fraction * 80));
            } else if (i == 2) {
                alphaList.set(2, (int) (80 + (80 * fraction)));
            } else if (i == 3) {
                alphaList.set(3, (int) (0 + (80 * fraction)));
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == AUTO_ROLL) {
            // Rescheduling before the animation keeps ticks 2800 ms apart, so each 800 ms slide is
            // followed by a 2000 ms pause.
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(AUTO_ROLL), 2800);
            startLoop();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textList.size() > 0) {
            canvas.save();
            // Bounded by all three lists, so nothing is drawn before onSizeChanged creates the
            // rects.
            for (int i = 0; i < rects.size() && i < textList.size() && i < alphaList.size(); i++) {
                drawText(canvas, textList.get(i), rects.get(i), alphaList.get(i));
            }
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // With a 130 px height: (130 - 20) / 3 = 36.
        singleHeight = (height - (space * 2)) / 3;
        firstTop = space;

        // Clearing first keeps exactly four rects and four alphas across repeated size changes.
        rects.clear();
        alphaList.clear();
        for (int i = 0; i < MAX_SHOW_TEXT; i++) {
            rects.add(new Rect(0, space + (i * singleHeight),  width, space + singleHeight * (i + 1)));
        }
        alphaList.add(50);
        alphaList.add(190);
        alphaList.add(50);
        alphaList.add(0);

        if (textList.size() > 0) {
            // Drops any pending tick so only one roll is queued.
            uiHandler.removeMessages(AUTO_ROLL);
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(AUTO_ROLL), 2000);
        }
    }

    public void setTexts(List<String> texts) {
        // Shorter or null lists are ignored and the previous texts stay; rolling is not started
        // here.
        if (texts == null || texts.size() < MAX_SHOW_TEXT) {
            return;
        }

        textList.clear();
        textList.addAll(texts);

        postInvalidate();
    }

    public void startSwitch() {
        // Clearing first leaves a single pending tick however often this is called.
        stopSwitch();
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(AUTO_ROLL), 2800);
    }

    public void stopSwitch() {
        uiHandler.removeMessages(AUTO_ROLL);
        uiHandler.removeMessages(-1);
        // A null token removes every callback and message on this handler.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
