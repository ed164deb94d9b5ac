/*
 * Shows trumpet gifts one at a time as a banner that slides across this view. From ON_START it
 * subscribes to trumpet requests on ConversationService and enqueues each non-null gift.
 * GiftQueueHandler turns a message into setGift for the queue head, which loads the icon, fills
 * the texts and posts a TrumpetQueueStartRunnable. The outer animator slides the left layout in,
 * pauses, then either scrolls the inner text or waits, and resumes to slide out. At its end it
 * drops the head and messages the handler for the next gift; ON_STOP and detaching end the
 * subscription and empty the queue.
 */
package com.lorvavan.chat.module.notify;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import callbacks.ErrorConsumer;
import com.lorvavan.chat.ui.widgets.EaseInOutCubicInterpolator;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;
import app.databinding.TagScrollBinding;
import io.reactivex.disposables.Disposable;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import events.TrumpetRequest;
import io.reactivex.functions.Consumer;
import gifts.TrumpetGift;
import operators.ObservableMapper;
import app.codec.ConversationService;

import java.util.LinkedList;

public class TrumpetQueueView extends FrameLayout implements LifecycleObserver {

    /**
     * Speeds are in dp per second: each duration divides a pixel distance by density, then
     * multiplies by SHORT_DELAY (1000 ms) and divides by the speed.
     */
    private static final int OUTER_SPEED = 1000;
    private static final int INNER_SPEED = 20;
    private static final int SHORT_DELAY = 1000;
    private static final int LONG_DELAY = 4000;

    TagScrollBinding binding;
    GiftQueueHandler queueHandler;

    ValueAnimator outerAnimator;
    ValueAnimator innerAnimator;

    Disposable disposable;

    /**
     * Read once at construction; every start, end and pause-point calculation below is mirrored
     * when true.
     */
    boolean rtl = DeviceUtils.isRtlLayout();
    /**
     * Set when the outer animation pauses for the current gift and reset by setGift; it also
     * switches the alpha formula from fade-in to fade-out.
     */
    boolean hasPaused;

    public TrumpetQueueView(Context context) {
        this(context, null);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays invisible until the first frame of the outer animation.
        setVisibility(INVISIBLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_trumpet_queue, this, true);
        queueHandler = new GiftQueueHandler(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true for every event, so child views never receive touches.
        return true;
    }

    public void enqueue(TrumpetGift item) {
        // The head of the queue is the gift on screen, so a message is sent only when the queue
        // was empty. Otherwise the running gift's end polls it and sends the message; for example,
        // adding a second gift to a queue of one sends nothing.
        boolean sendMsg = queueHandler.queue.size() == 0;
        queueHandler.queue.add(item);
        if (sendMsg) {
            queueHandler.sendEmptyMessage(0);
        }
    }

    public void setGift(TrumpetGift trumpetGift) {
        GlideUtils.loadBitmap(getContext(), trumpetGift.imageUrl, new ErrorConsumer<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                // With no icon view, the gift is dropped and the next one is requested so the
                // queue does not stall.
                if (binding.icon != null) {
                    binding.icon.setImageBitmap(bitmap);
                    setVisibility(INVISIBLE);
                    hasPaused = false;
                    binding.titleText.setText(trumpetGift.title);
                    binding.subtitleText.setText(trumpetGift.subtitle);
                    // SHORT_DELAY / 100 is a 10 ms delay.
                    queueHandler.postDelayed(new TrumpetQueueStartRunnable(TrumpetQueueView.this), SHORT_DELAY / 100);
                } else {
                    queueHandler.queue.poll();
                    queueHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    private int getTextWidth() {
        return binding.rightLayout.getWidth();
    }

    private int getHsvWidth() {
        return binding.scrollView.getWidth();
    }

    private int getRootWidth() {
        return binding.rootLayout.getWidth();
    }

    private int getScrollWidth() {
        return binding.leftLayout.getWidth();
    }

    /**
     * The inner row scrolls by the overflow of text over the scroll view; for example, a 300 px
     * view with 500 px of text gives an LTR end of -200.
     */
    private int getInnerEnd() {
        return rtl ? 0 : getHsvWidth() - getTextWidth();
    }

    final int getInnerStart() {
        return rtl ? getHsvWidth() - getTextWidth() : 0;
    }

    /**
     * LTR: when the banner fills the root, it pauses once x drops below 0; otherwise it pauses
     * once x passes the centred position. For example, a root of 1080 and a banner of 600 give
     * 240. RTL mirrors this with greater-than.
     */
    private boolean reachPausePoint(int value) {
        if (rtl)
            if (getScrollWidth() == getRootWidth())
                return value > 0;
            else
                return value > (getRootWidth() - getScrollWidth()) / 2;
        else {
            if (getScrollWidth() == getRootWidth())
                return value < 0;
            else
                return value < (getRootWidth() - getScrollWidth()) / 2;
        }
    }

    /**
     * Starts just off-screen on the entry side; getOuterEnd is just off-screen on the other side,
     * so LTR runs from the root width to -scrollWidth.
     */
    private int getOuterStart() {
        return rtl ? -getScrollWidth() : getRootWidth();
    }

    private int getOuterEnd() {
        return rtl ? getRootWidth() : -getScrollWidth();
    }

    private void startInnerAnim() {

        int start = getInnerStart();
        int end = getInnerEnd();

        innerAnimator = ValueAnimator.ofInt(start, end);
        innerAnimator.setInterpolator(new LinearInterpolator());

        innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                binding.rightLayout.setX(value);
                // ofInt's last frame lands exactly on the end value, so this fires once the text
                // has fully scrolled, and the outer slide resumes 1 s later.
                if (value == getInnerEnd()) {
                    queueHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            outerAnimator.resume();
                        }
                    }, SHORT_DELAY);
                }
            }
        });
        // For example, 500 px of text in a 300 px view at density 2 gives 100 dp, so 100 * 1000 /
        // 20 = 5000 ms.
        int duration = (int) ((getTextWidth() - getHsvWidth()) * 1f / DensityUtils.density * SHORT_DELAY / INNER_SPEED);

        innerAnimator.setDuration(duration);
        innerAnimator.start();
    }

    final void startOuterAnim() {

        int start = getOuterStart();
        int end = getOuterEnd();

        outerAnimator = ValueAnimator.ofInt(start, end);
        outerAnimator.setInterpolator(new EaseInOutCubicInterpolator());
        outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibility(VISIBLE);
                int value = (int) animation.getAnimatedValue();
                binding.leftLayout.setX(value);
                // Before the pause in LTR, alpha is (root - x) / scroll, rising from 0 at x = root
                // to 1 once fully inside. Afterwards, or in RTL, (x + scroll) / scroll is 1 at x =
                // 0 and 0 at x = -scroll.
                if (hasPaused || rtl) {
                    setAlpha((value + getScrollWidth()) * 1f / getScrollWidth());
                } else {
                    setAlpha((getRootWidth() - value) * 1f / getScrollWidth());
                }
                // hasPaused limits this to one pause per gift, although later frames still satisfy
                // reachPausePoint.
                if (reachPausePoint(value) && !hasPaused) {
                    hasPaused = true;
                    outerAnimator.pause();
                    // A full-width banner scrolls its inner text, whose listener resumes this
                    // animator; a narrower one simply holds for 4 s.
                    if (getScrollWidth() == getRootWidth()) {
                        startInnerAnim();
                    } else {
                        queueHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                outerAnimator.resume();
                            }
                        }, LONG_DELAY);
                    }
                }
                // The gift is finished: it is removed and the handler is asked for the next one,
                // which finds nothing if the queue is empty.
                if (value == getOuterEnd()) {
                    queueHandler.queue.poll();
                    queueHandler.sendEmptyMessage(0);
                }
            }
        });

        // For example, a root of 1080 px and a banner of 600 px at density 3 give 560 dp, so 560 *
        // 1000 / 1000 = 560 ms.
        int duration = (int) ((getRootWidth() + getScrollWidth()) * 1f / DensityUtils.density * SHORT_DELAY / OUTER_SPEED);

        outerAnimator.setDuration(duration);
        outerAnimator.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        // Contexts without a gift are ignored, and stream errors go to QueueErrorConsumer, which
        // drops them.
        disposable = new ObservableMapper<>(ConversationService.getInstance().sourceOnMain(),
                new TrumpetRequest(LoginEvent.Trumpet))
                .subscribe(new Consumer<ChatRequestContext>() {
                    @Override
                    public void accept(ChatRequestContext requestContext) throws Exception {
                        TrumpetGift gift = requestContext.gift;
                        if (gift != null) {
                            enqueue(gift);
                        }
                    }
                }, new QueueErrorConsumer());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        // Running animators are not cancelled here; if one reaches its end, it polls the now-empty
        // queue and its message finds nothing to show.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        queueHandler.queue.clear();
        queueHandler.removeMessages(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adding an observer to an already started lifecycle delivers ON_START to it, so attaching
        // while started subscribes at once.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears this view's pending delayed starts and resumes so none runs after the animators
        // below are cancelled; other views' work on the window's handler is left alone.
        queueHandler.removeCallbacksAndMessages(null);
        if (outerAnimator != null) {
            outerAnimator.cancel();
        }
        if (innerAnimator != null) {
            innerAnimator.cancel();
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
            // Removing the observer sends no ON_STOP, so the subscription ends here; attaching
            // again adds the observer, whose ON_START subscribes anew.
            stop();
        }
        super.onDetachedFromWindow();
    }

}
