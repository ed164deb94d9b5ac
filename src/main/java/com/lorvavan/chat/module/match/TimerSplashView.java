/*
 * Avatar view that crossfades, on a timer, between drawables picked at random from avatarRes.
 * startMessage and setDataStart create a Handler and post the first tick. Each tick that is not
 * stopped builds a two-layer TransitionDrawable from the last drawable to a new pick, fades over
 * 700 ms and schedules the next tick 2.7 to 4.7 seconds later. stopMessage and detaching remove
 * pending ticks and drop the handler.
 */
package com.lorvavan.chat.module.match;

import app.databinding.ShapeImageBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import androidx.core.content.res.ResourcesCompat;
import com.lorvavan.chat.utility.RandomUtils;
import com.parau.pro.videochat.R;

public class TimerSplashView extends FrameLayout {

    private Integer[] avatarRes = new Integer[]{
            R.drawable.photo_1,
            R.drawable.photo_2,
            R.drawable.photo_3,
            R.drawable.photo_4,
            R.drawable.photo_5
    };
    private ShapeImageBinding binding;
    /**
     * Starts true so no tick runs before startMessage; each tick checks it, so a tick still queued
     * after stopping does nothing.
     */
    private boolean isStopHandle = true;
    private Handler handler;
    /**
     * Chosen once at construction from the default drawables, so the first fade has a starting
     * picture.
     */
    private int lastRes = avatarRes[RandomUtils.randomInRange(0, 5)];

    /**
     * The same Runnable is posted every time, so removeCallbacks(runnable) clears every pending
     * tick.
     */
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            rotateAvatar();
        }
    };

    public TimerSplashView(Context context) {
        super(context);
        init();
    }

    public TimerSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerSplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_anchor_timer, this, true);
    }

    private void rotateAvatar() {
        if (isStopHandle) {
            return;
        }
        // Layer 0 holds the picture currently shown and layer 1 the new pick; lastRes is updated
        // between them so the next tick fades from this pick.
        Drawable[] layers = new Drawable[2];
        layers[0] = ResourcesCompat.getDrawable(getResources(), lastRes, getContext().getTheme());
        lastRes = avatarRes[RandomUtils.randomInRange(0, 5)];
        layers[1] = ResourcesCompat.getDrawable(getResources(), lastRes, getContext().getTheme());
        TransitionDrawable crossfader =
                new TransitionDrawable(layers);

        binding.shapeImage.setImageDrawable(crossfader);
        crossfader.startTransition(700);
        postMessage();
    }

    private void postMessage() {
        // nextDouble is in [0, 1), so the delay runs from 2700 to just under 4700 ms; e.g. 0.5
        // gives 3700.
        long delayTime = (long) (2700 + RandomUtils.random.nextDouble() * 2000);
        // After stopMessage or detaching sets the handler to null, the chain of ticks ends here.
        if (handler != null) {
            handler.postDelayed(runnable, delayTime);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isStopHandle = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        stopMessage();
    }

    /**
     * Replaces the picture set, shows a random picture from it at once and starts the timer.
     */
    public void setDataStart(Integer[] res) {
        this.avatarRes = res;
        lastRes = avatarRes[RandomUtils.randomInRange(0, 5)];
        binding.shapeImage.setImageResource(lastRes);
        startMessage();
    }

    public void startMessage() {
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so starting must happen on a
            // thread with a Looper, normally the UI thread.
            handler = new Handler();
        }
        isStopHandle = false;
        postMessage();
    }

    public void stopMessage() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        isStopHandle = true;
    }
}
