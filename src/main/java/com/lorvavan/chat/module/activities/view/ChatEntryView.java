/*
 * A draggable image view that serves as a chat entry. A drag keeps the finger on the same spot
 * inside the view and limits the vertical position to the band between the status bar and the
 * bottom margin. On release, a short and nearly still touch counts as a click, and the view then
 * snaps to the nearest side of the screen. setX and setY report every move to an optional
 * TranslationListener. A breathing light fades a mask drawable in and out over the image.
 * valueAnimatorAlpha drives maskAlpha, and invalidateAnimator only posts redraws so that onDraw
 * picks up each new alpha.
 */
package com.lorvavan.chat.module.activities.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

/**
 * 可以拖动的聊天入口
 */
public class ChatEntryView extends AppCompatImageView {
    /**
     * Subtracting these inner offsets from the raw finger position during a move keeps the grab
     * point under the finger.
     */
    float mInnerX;//点击位置在view内部的位置x
    float mInnerY;
    float mRawX;//当mEvent.getAction()==MotionEvent.ACTION_DOWN的时候，记录手指第一次触摸的x和y坐标，摒弃因为抖动而产生的数据
    float mRawY;
    long mClickTime;//按下去的时间
    private Drawable maskDrawable;//遮罩
    private Rect broomRect;
    private ValueAnimator valueAnimatorAlpha;
    private ValueAnimator invalidateAnimator;
    /**
     * The mask alpha ranges from 0 to 255; a value of 0 skips mask drawing entirely.
     */
    private int maskAlpha = 0;
    private int bottomMargin = 0;
    private TranslationListener listener = null;
    /**
     * Computed once at construction and used as the top limit while dragging.
     */
    int statusBarHeight = UIHelper.getStatusBarHeight(App.instance);

    public ChatEntryView(Context context) {
        this(context, null);
    }

    public ChatEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 动画更新回调的静态入口：更新遮罩透明度
    public static void updateMaskAlpha(ChatEntryView view, ValueAnimator animator) {
        view.maskAlpha = (Integer) animator.getAnimatedValue();
    }

    // 动画更新回调的静态入口：重绘
    public static void invalidateOnUpdate(ChatEntryView view, ValueAnimator animator) {
        view.postInvalidate();
    }

    private void init() {
        // The animated values are never read; each frame only calls postInvalidate, so the view
        // redraws while maskAlpha changes. The repeat is infinite, and the breathing callbacks
        // pause and resume it.
        invalidateAnimator = ValueAnimator.ofInt(0, 600);
        invalidateAnimator.addUpdateListener(animation -> postInvalidate());
        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(10000);
        initMask();
    }

    private void initMask() {
        //遮罩
        maskDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.entry_light_mark, getContext().getTheme());
        broomRect = new Rect();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // drawMask checks for null, so after detaching no mask is drawn.
        maskDrawable = null;
        if (invalidateAnimator != null) {
            invalidateAnimator.cancel();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.removeAllUpdateListeners();
        }
        if (valueAnimatorAlpha != null) {
            valueAnimatorAlpha.cancel();
            valueAnimatorAlpha.removeAllListeners();
            valueAnimatorAlpha.removeAllUpdateListeners();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    private void drawMask(Canvas canvas) {
        if (maskAlpha <= 0) {
            return;
        }
        canvas.save();
        if (maskDrawable != null) {
            maskDrawable.setAlpha(maskAlpha);
            maskDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The mask bounds always cover the whole view and are recomputed on every size change.
        broomRect.left = 0;
        broomRect.top = 0;
        broomRect.right = w;
        broomRect.bottom = h;
        if (maskDrawable != null) {
            maskDrawable.setBounds(broomRect);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInnerX = event.getX();
                mInnerY = event.getY();
                mClickTime = System.currentTimeMillis();
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a raw Y of 800 with an inner Y of 40 puts the view's top at 760.
                int tempX = (int) (event.getRawX() - mInnerX);
                int tempY = (int) (event.getRawY() - mInnerY);
                int h = getHeight();
                // The context must be an Activity for this cast to work.
                int screenH = UIHelper.getScreenHeightWithStatusBar((Activity) getContext());
                //限制纵向不超出状态栏与底部边距之间的区域
                int maxY = screenH - h - bottomMargin;
                int minY = statusBarHeight;
                if (tempY < minY) {
                    tempY = minY;
                } else if (tempY > maxY) {
                    tempY = maxY;
                }
                setX(tempX);
                setY(tempY);
                break;
            case MotionEvent.ACTION_UP:
                    long currentTime = System.currentTimeMillis();
                    // A click needs less than 500 ms and less than 50 px of drift on each axis;
                    // 300 ms with 20 px of drift counts, while 600 ms does not.
                    if (currentTime - mClickTime < 500
                            && Math.abs(event.getRawX() - mRawX) < 50
                            && Math.abs(event.getRawY() - mRawY) < 50) {
                        performClick();
                    }
                float currentX = getX();
                //手指抬起后贴靠屏幕左右边缘
                setX(getAutoX(currentX));
                break;
        }
        // Always consumes the event, so this view keeps receiving MOVE and UP for the gesture it
        // started.
        return true;
    }

    public void setBottoMovemMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * 呼吸灯效果
     * 遮罩透明度从0 到255 再到0，2s一个周期，重复4次，结束后延迟5s再次开始
     */
    public void startBreathingLight() {
        // With setRepeatCount(4) the animation runs five passes of 2000 ms each, so one round
        // lasts 10 s.
        valueAnimatorAlpha = ValueAnimator.ofInt(0, 255, 0);
        valueAnimatorAlpha.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            maskAlpha = value;
        });

        valueAnimatorAlpha.setDuration(2000);
        valueAnimatorAlpha.setRepeatMode(ValueAnimator.RESTART);
        valueAnimatorAlpha.setRepeatCount(4);
        valueAnimatorAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Removing the listeners here stops the end callback from restarting the cycle
                // after a cancel, such as the one in onDetachedFromWindow.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Redraws are paused during the 5 s gap, then the same animator restarts with that
                // delay; onAnimationStart resumes the redraws.
                invalidateAnimator.pause();
                valueAnimatorAlpha.setStartDelay(5000);
                valueAnimatorAlpha.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                invalidateAnimator.resume();
            }
        });
        valueAnimatorAlpha.start();
        invalidateAnimator.start();
    }

    private float getAutoX(float currentX) {
        // For example, with a screen width of 1080 and a view width of 120 the threshold is 480: x
        // = 400 snaps to 0, and x = 500 snaps to 960.
        if (currentX < UIHelper.getScreenWidth(getContext()) / 2 - getWidth() / 2) {
            return 0;
        } else {
            return UIHelper.getScreenWidth(getContext()) - getWidth();
        }
    }

    public void setTranslationListener(TranslationListener listener) {
        this.listener = listener;
    }

    /**
     * Each call reports both coordinates, so one drag step that calls setX and then setY notifies
     * the listener twice.
     */
    @Override
    public void setX(float x) {
        super.setX(x);
        if (listener != null) {
            listener.onPositionChanged(getX(), getY());
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if (listener != null) {
            listener.onPositionChanged(getX(), getY());
        }
    }

    public interface TranslationListener {
        void onPositionChanged(float x, float y);
    }
}
