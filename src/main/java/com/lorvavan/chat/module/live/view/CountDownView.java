/*
 * Shows a numeric countdown that drops once per interval, one second by default. start replaces
 * any running CountDownTimer and scales and fades the view in. Each tick writes the whole
 * intervals left into the title text and replays a pop-in, pop-out text animation. On finish the
 * view shows 0 and, if a listener is set, treats it as the live video chat fragment and hangs up
 * the call. cancel stops the text animation and the timer and hides the view.
 */
package com.lorvavan.chat.module.live.view;

import app.databinding.TitleItemBinding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;


import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CountDownView extends FrameLayout {
    public static int COUNT_DOWN_TYPE;
    public static int LUCK_DRAW_TYPE = 1;
    private TitleItemBinding binding;
    private CountDownListener countDownListener;
    private CountDownTimer countDownTimer;
    /**
     * Set to true by start and to false by cancel. The finish path leaves it true.
     */
    private AtomicBoolean hasStart = new AtomicBoolean(false);
    /**
     * This value also sets the pop-out delay in playTextAnimator, so changing it changes when each
     * digit fades.
     */
    private final int COUNT_DOWN_INTERVAL = 1000;
    private int DURATION = 300;
    private int mViewFlag = -1;
    private AnimatorSet textAnimator;

    public interface CountDownListener {
    }

    public CountDownView(Context context) {
        super(context);
        init();
    }

    /**
     * intervalMillis is both the timer's tick period and the divisor for the number shown.
     */
    private CountDownTimer createCountDown(long millisInFuture, final long intervalMillis) {
        return new CountDownTimer(millisInFuture, intervalMillis) {
            @Override // android.os.CountDownTimer
            public final void onFinish() {
                // 0 is set here because tick values are rounded down and may never show it.
                CountDownView.this.binding.titleText.setText(String.valueOf(0));
                CountDownView.this.playTextAnimator();
                CountDownView.this.postCountDownFinish();
            }

            @Override // android.os.CountDownTimer
            public final void onTick(long millisUntilFinished) {
                // The remaining time is rounded down to whole intervals. For example, 119999 ms
                // left at 1000 ms per interval shows 119.
                CountDownView.this.binding.titleText.setText(String.valueOf((int) (millisUntilFinished / intervalMillis)));
                CountDownView.this.playTextAnimator();
            }
        };
    }

    private void init() {
        this.binding = (TitleItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_alarm, this, true);
    }

    private void playCountDownAnimator() {
        // The view starts transparent but visible, then the view and its title both scale from 0
        // to 1 over DURATION.
        setAlpha(0.0f);
        setVisibility(VISIBLE);
        ViewAnimations.playAllTogether(ViewAnimations.createScaleAnimator(this, this.DURATION, new AccelerateDecelerateInterpolator(), 0.0f, 1.0f), ViewAnimations.createAlphaAnimator(this, this.DURATION, new AccelerateDecelerateInterpolator(), 0.0f, 1.0f), ViewAnimations.createScaleAnimator(this.binding.titleText, this.DURATION, new OvershootInterpolator(), 0.0f, 1.0f)).start();
    }

    private void playTextAnimator() {
        // The animator is built once and reused on every tick, so its timings come from the field
        // values at the first build.
        if (this.textAnimator == null) {
            ObjectAnimator popInScale = ViewAnimations.createScaleAnimator(this.binding.titleText, this.DURATION, new OvershootInterpolator(), 0.4f, 1.0f);
            ObjectAnimator popInAlpha = ViewAnimations.createAlphaAnimator(this.binding.titleText, this.DURATION, new OvershootInterpolator(), 0.8f, 1.0f);
            ObjectAnimator popOutScale = ViewAnimations.createScaleAnimator(this.binding.titleText, this.DURATION, new OvershootInterpolator(), 1.0f, 2.0f);
            ObjectAnimator popOutAlpha = ViewAnimations.createAlphaAnimator(this.binding.titleText, this.DURATION, new OvershootInterpolator(), 1.0f, 0.3f, 0.0f);
            AnimatorSet popIn = ViewAnimations.playAllTogether(popInScale, popInAlpha);
            AnimatorSet popOut = ViewAnimations.playAllTogether(popOutScale, popOutAlpha);
            // The delay is 1000 − 300 − 300 = 400 ms. Pop-in (300 ms), delay (400 ms) and pop-out
            // (300 ms) together fill one 1000 ms tick.
            popOut.setStartDelay((long) ((this.COUNT_DOWN_INTERVAL - this.DURATION) - this.DURATION));
            this.textAnimator = new AnimatorSet();
            ArrayList<Animator> arrayList = new ArrayList<>();
            arrayList.add(popIn);
            arrayList.add(popOut);
            this.textAnimator.playSequentially(arrayList);
        }
        if (this.textAnimator.isRunning()) {
            // Cancelling first means each new digit starts from the pop-in state, even if the
            // previous run has not finished.
            this.textAnimator.cancel();
        }
        this.textAnimator.start();
    }

    private void postCountDownFinish() {
        CountDownListener countDownListener2 = this.countDownListener;
        if (countDownListener2 != null) {
            // Any non-null listener is cast to LiveVideoChatFragment. Any other implementation
            // throws ClassCastException here.
            LiveVideoChatFragment liveVideoChatFragment = (LiveVideoChatFragment) countDownListener2;
            // A free first call (as this call's first-call helper holds it) enables the free-call
            // evaluation before the hang-up.
            if (liveVideoChatFragment.firstCallManager.isFreeFirstCall()) {
                liveVideoChatFragment.actionsEnabled = true;
            }
            // The reason goes into eventParams before hangUp is called.
            liveVideoChatFragment.eventParams.put("error_reason", "count_down_finish");
            liveVideoChatFragment.hangUp();
        }
    }

    private void postCountDownStart() {
        CountDownListener countDownListener2 = this.countDownListener;
        if (countDownListener2 != null) {
            countDownListener2.getClass();
        }
    }

    public void cancel() {
        AnimatorSet animatorSet = this.textAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.countDownTimer = null;
        this.hasStart.set(false);
        // The view hides with an animation. The next start resets alpha and visibility itself.
        ViewAnimations.setVisibleAnimated(this, false);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start(long millisInFuture) {
        start(millisInFuture, (long) this.COUNT_DOWN_INTERVAL);
    }

    public void start(long millisInFuture, long intervalMillis) {
        // Only one timer runs at a time. Restarting cancels the previous timer and replaces the
        // countdown.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.countDownTimer = createCountDown(millisInFuture, intervalMillis);
        this.countDownTimer.start();
        // The appear animation replays on every start, even if the view is already showing.
        playCountDownAnimator();
        postCountDownStart();
        this.hasStart.set(true);
    }

    public CountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
