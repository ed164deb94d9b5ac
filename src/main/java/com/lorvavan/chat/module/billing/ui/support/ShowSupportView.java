/*
 * Shows a slide-in support card with a thumbnail whenever the screenshot manager reports a new
 * screenshot, and opens a private support chat when the card is tapped. The host registers the
 * listener with addListener and starts observing with startListen; stopListen, removeListener and
 * release undo these. On each screenshot the image is loaded into the thumbnail, the card slides
 * in from the right screen edge, and a 5-second timer slides it out again. A tap cancels that
 * timer and hides the card at once. Slide animations run through SlideRunnable, which shares
 * initXPoint with this view to restore the card's resting position.
 */
package com.lorvavan.chat.module.billing.ui.support;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.garrimex.GarriMexManager;
import app.analytics.AnalyticsEvents;
import app.session.SessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.ScreenshotManager;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ShowSupportView extends ConstraintLayout {
    private ScreenshotManager screenShotListenManager;
    private ImageView ivScreenShot;
    private View clScreenShot;
    /**
     * Pending auto-hide timer. It is replaced on each screenshot and disposed on tap, so an old
     * timer cannot hide a newer card.
     */
    private Disposable disposable;

    public ShowSupportView(Context context) {
        super(context);
        init();
    }

    public ShowSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so the manager singleton, inflated layout and click handling
     * exist however the view is created.
     */
    private void init() {
        screenShotListenManager = ScreenshotManager.InstanceHolder.instance;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_show_support, this,true);
        ivScreenShot = findViewById(R.id.iv_screen_shot);
        clScreenShot = findViewById(R.id.cl_screen_shot);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.getEventTracker().notifyEvent("event_screenshot_dialog_support_click");
                GarriMexManager.showPrivateChat(SessionManager.getCurrentJid(), "",
                        "recharge_support");
                // Cancels the auto-hide first so the timer does not start a second slide-out after
                // this one.
                UIHelper.dispose(disposable);
                animScreenShotView(false);
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before init runs and stays the same instance
     * for the view's lifetime. addListener and removeListener rely on that identity to find it in
     * the shared list.
     */
    private final ScreenshotManager.OnScreenshotListener screenShotListener =
            new ScreenshotManager.OnScreenshotListener() {
                @Override
                public void onScreenshotTaken(Uri uri) {
                    AnalyticsEvents.getEventTracker().notifyEvent("event_screenshot_dialog_show");

                    // set image to image view
                    RequestOptions options = new RequestOptions()
                            .override(DeviceUtils.dpToPx(100), DeviceUtils.dpToPx(207));
                    // Keeps the thumbnail out of Glide's memory cache; together with the override
                    // above, it is decoded at 100x207dp.
                    final RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(true);

                    options = options.apply(requestOptions);
                    Glide.with(ivScreenShot.getContext())
                            .load(uri)
                            .apply(options)
                            .into(ivScreenShot);
                    //slide and show support view
                    animScreenShotView(true);
                    //hide support view after 5 seconds
                    UIHelper.dispose(disposable);
                    // The timer waits on the io scheduler and delivers on the main thread, where
                    // the slide-out must run. Errors go to the global RxJava handler.
                    disposable = Observable.timer(5L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                animScreenShotView(false);
                            }, RxJavaPlugins::onError);
                }
            };

    /**
     * Adds to the manager's shared list only if the listener is not already there, so repeated
     * calls do not deliver each screenshot twice.
     */
    public void addListener() {
        if (screenShotListener != null) {
            ArrayList<ScreenshotManager.OnScreenshotListener> listeners = screenShotListenManager.listeners;
            if (!listeners.contains(screenShotListener)) {
                listeners.add(screenShotListener);
            }
        }
    }

    /**
     * Removes this view's listener only if present, so calling it twice or before addListener
     * changes nothing.
     */
    public void removeListener() {
        if (screenShotListener != null) {
            ArrayList<ScreenshotManager.OnScreenshotListener> listeners = screenShotListenManager.listeners;
            if (listeners.contains(screenShotListener)) {
                listeners.remove(screenShotListener);
            }
        }
    }

    /**
     * Does the manager's registration work directly. It must run on the main thread and records
     * the start time in seconds. It builds one observer each for internal and external MediaStore
     * images on the manager's handler, then registers both through the manager's context.
     */
    public void startListen() {
        if (screenShotListenManager != null) {
            ScreenshotManager.checkMainThread();
            // start time in seconds
            screenShotListenManager.startTime = System.currentTimeMillis() / 1000L;
            Handler handler = screenShotListenManager.handler;
            screenShotListenManager.internalObserver = screenShotListenManager.new MediaStoreObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            screenShotListenManager.externalObserver = screenShotListenManager.new MediaStoreObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
            Context context = screenShotListenManager.context;
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, true,
                    screenShotListenManager.internalObserver);
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                    screenShotListenManager.externalObserver);
        }
    }

    public void stopListen() {
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListening();
        }
    }

    /**
     * Stops listening and drops the manager reference; afterwards startListen, stopListen and
     * release do nothing.
     */
    public void release() {
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListening();
            screenShotListenManager = null;
        }
    }

    /**
     * Resting X of the card, captured on the first slide-in and 0 until then. The slide-out end
     * handler moves the card back here after hiding it.
     */
    int initXPoint = 0;

    public final void animScreenShotView(boolean isShow) {
        // Posting queues the slide on the UI thread behind work already queued there.
        post(new SlideRunnable(this, clScreenShot, isShow));
    }

    static class SlideRunnable implements Runnable {
        private final View target;
        private final ShowSupportView view;
        private final boolean isShow;

        SlideRunnable(ShowSupportView view, View target, boolean isShow) {
            this.view = view;
            this.target = target;
            this.isShow = isShow;
        }

        @Override
        public void run() {
            // Made visible in both directions so a hidden card can be positioned and animated.
            target.setVisibility(View.VISIBLE);

            // The slide-in goes from the screen width to the current X. For example, with a 1080px
            // screen and the card at 600, it moves from 1080 to 600 over 500ms.
            if (isShow) {
                if (0 == view.initXPoint) {
                    view.initXPoint = (int) target.getX();
                }
                int startValue2 = DeviceUtils.getScreenWidth();
                int endValue2 = (int) target.getX();
                ValueAnimator animator = ValueAnimator.ofInt(startValue2, endValue2);
                animator.addUpdateListener(new UpdateListener(this));
                animator.addListener(new EndListener(this));
                animator.setDuration(500);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            } else {
                // The slide-out goes from the current X to the screen width, leaving the card past
                // the right edge until EndListener resets it.
                int startValue3 = (int) target.getX();
                int endValue3 = DeviceUtils.getScreenWidth();
                ValueAnimator animator2 = ValueAnimator.ofInt(startValue3, endValue3);
                animator2.addUpdateListener(new UpdateListener(this));
                animator2.addListener(new EndListener(this));
                animator2.setDuration(500);
                animator2.setInterpolator(new DecelerateInterpolator());
                animator2.start();
            }
        }

        static class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
            private final SlideRunnable slide;

            UpdateListener(SlideRunnable slide) {
                this.slide = slide;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                slide.target.setX(currentValue);
            }
        }

        static class EndListener extends AnimatorListenerAdapter {
            private final SlideRunnable slide;

            EndListener(SlideRunnable slide) {
                super();
                this.slide = slide;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs only after a slide-out. Restoring initXPoint while the card is GONE puts it
                // where the next slide-in reads its target X.
                if (!slide.isShow) {
                    slide.target.setX(slide.view.initXPoint);
                    slide.target.setVisibility(View.GONE);
                }
            }
        }

    }
}
