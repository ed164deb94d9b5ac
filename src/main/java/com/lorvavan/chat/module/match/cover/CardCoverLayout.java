/*
 * Runs the match cover inflated from layout_card_cover and switches it between a ready splash, a
 * searching animation, an empty or retry panel, a loading state and a success state. Construction
 * shows the splash and starts a ticker that moves a randomly seeded count up or down every five
 * seconds. Tapping the footer stops the ticker, shrinks the count and slides the content up. When
 * that slide ends, it sets the host fragment's match state to loading and requests results.
 * release runs on dismiss, detach and showEmpty, and stops the ticker, the counter and the
 * animation.
 */
package com.lorvavan.chat.module.match.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.module.like.LikeShipmentActivity;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsEvents;
import app.databinding.SplashBinding;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class CardCoverLayout extends FrameLayout {

    private SplashBinding mDataBinding;
    /**
     * The five-second ticker. It is disposed in release and at the start of startMatch, and show
     * does not restart it.
     */
    private Disposable disposable;
    private int matchPersonCount = 0;
    private CoverListener coverListener;
    /**
     * True from showLoading until the next release.
     */
    private boolean isLoading = false;

    public CardCoverLayout(Context context) {
        super(context);
        init();
    }

    public CardCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_card_cover, this, true);
        UIHelper.fixStatusBarByInsets(mDataBinding.spacer);

        mDataBinding.footer.setOnClickListener(view -> initClick(view));
        mDataBinding.footerTwo.setOnClickListener(view -> jumpLikeAndReset());

        // base range is 2837 ~ 5369, increase/decrease by 15 ~ 35 every 5 seconds
        matchPersonCount = (int) (2837 + Math.random() * 2532);
        // With a Math.random() draw of 0.5, the first shown value is 2837 + 1266 = 4103.
        mDataBinding.counter.setContent(String.valueOf(matchPersonCount));

        // The first tick comes 5 s after subscribing and then every 5 s. observeOn moves
        // updateCount onto the main thread, so it can change the views.
        disposable = Observable.interval(5, 5, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCount, CardCoverLayout::ignoreInitError, Functions.EMPTY_ACTION);

        show();
    }

    private void initClick(View view) {
        startMatch(false);
    }

    private void updateCount(Long aLong) throws Exception {
        // The step is cut to an int, so a draw of 0.5 gives 25. A second draw of at most 0.6 adds
        // the step; any larger draw subtracts it.
        int v = (int) (Math.random() * 20 + 15);
        if (Math.random() <= 0.6) {
            matchPersonCount += v;
        } else {
            matchPersonCount -= v;
        }
        mDataBinding.counter.setContent(String.valueOf(matchPersonCount), false);
    }

    /**
     * Applies one counter tick from outside, as the interval subscription does.
     */
    public static void invokeInitCount(CardCoverLayout layout, Long tick) throws Exception {
        layout.updateCount(tick);
    }

    private static void ignoreInitError(Throwable throwable) throws Exception {
    }

    @Override
    public void onDetachedFromWindow() {
        // Releasing before super stops the ticker, so updateCount no longer changes the views once
        // the layout has left the window.
        release();
        super.onDetachedFromWindow();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void dismiss() {
        release();
        setVisibility(GONE);
        // Alpha is reset so that a later show does not start from a faded value.
        setAlpha(1f);
    }

    private void release() {
        isLoading = false;
        UIHelper.dispose(disposable);
        mDataBinding.counter.release();
        mDataBinding.animation.cancelAnimation();
    }

    private void setNumParams(int width) {
        ViewGroup.LayoutParams layoutParams = mDataBinding.counter.getLayoutParams();
        layoutParams.width = width;
        mDataBinding.subtitle.setLayoutParams(layoutParams);
    }

    private void show() {
        setVisibility(VISIBLE);
        mDataBinding.container.setVisibility(GONE);
        mDataBinding.splashView.setVisibility(VISIBLE);
        mDataBinding.footerTwo.setVisibility(VISIBLE);
        mDataBinding.subtitle.setText(R.string.i_ready_desc);
        mDataBinding.animation.setVisibility(INVISIBLE);
        mDataBinding.content.setVisibility(VISIBLE);
        mDataBinding.footer.setVisibility(VISIBLE);
        mDataBinding.footer.setAlpha(1f);
        mDataBinding.splashView.setAlpha(1f);
        mDataBinding.footerTwo.setAlpha(1f);
        mDataBinding.content.setTranslationY(0);
        mDataBinding.footer.setTranslationY(0);
        // The 72 is in raw pixels, so a 1080 px wide screen gives 1008; startMatch narrows this to
        // 173 dp.
        setNumParams(getResources().getDisplayMetrics().widthPixels - 72);
        mDataBinding.logo.setVisibility(GONE);
    }

    public void setCoverListener(CoverListener coverListener) {
        this.coverListener = coverListener;
    }

    private void startMatch(final boolean retry) {
        UIHelper.dispose(disposable);
        mDataBinding.counter.stopAnim();
        mDataBinding.title.setTextColor(Color.WHITE);
        // Divides the count by a random value from 3 to 5 and shows the result, e.g. 4000 / (3 +
        // 0.5 * 2) = 1000. The ticker is disposed first so it cannot overwrite this value.
        mDataBinding.counter.setContent(String.valueOf(matchPersonCount = (int)(matchPersonCount / (3 + Math.random() * 2))));
        mDataBinding.subtitle.setText(R.string.match_desc);
        mDataBinding.title.setTextSize(24);

        mDataBinding.splashView.animate().setDuration(200).alpha(0).start();
        mDataBinding.footerTwo.animate().setDuration(200).alpha(0).start();

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                mDataBinding.footer, PropertyValuesHolder.ofFloat("alpha", 1, 0),
                PropertyValuesHolder.ofFloat("translationY", 0, -60));
        animator.setDuration(120);
        animator.start();
        mDataBinding.animation.setAlpha(0f);
        mDataBinding.animation.playAnimation();
        mDataBinding.animation.setVisibility(VISIBLE);

        // The content slides up by 24.1% of the screen height, e.g. 578 px on a 2400 px screen.
        int moveTo = (int) (UIHelper.getScreenHeight() * 0.241);
        mDataBinding.title.setText(getResources().getString(R.string.match_searching));
        mDataBinding.subtitle.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A ViewPropertyAnimator keeps its listener, so clearing it here stops this
                // fade-in's own end from firing the callback again.
                mDataBinding.subtitle.animate().setListener(null).alpha(1).setDuration(100).start();
            }
        }).start();
        setNumParams(DeviceUtils.dpToPx(173));

        mDataBinding.content.animate().translationY(-moveTo).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDataBinding.title.setAlpha(0);
                mDataBinding.title.setVisibility(VISIBLE);
                mDataBinding.title.animate().setDuration(300).alpha(1).start();
                mDataBinding.animation.animate().setDuration(300).alpha(1).start();
                if (retry) {
                    if (coverListener != null) {
                        MatchCardFragment fragment = ((MatchCardFragment.MatchCoverListener) coverListener).fragment;
                        fragment.matchState.setValue(MatchState.MATCH_LOADING);
                        fragment.requestMatchResults();
                    }
                } else {
                    if (coverListener != null) {
                        MatchCardFragment fragment = ((MatchCardFragment.MatchCoverListener) coverListener).fragment;
                        fragment.matchState.setValue(MatchState.MATCH_LOADING);
                        fragment.requestMatchResults();
                        AnalyticsEvents.logEventWithDefaults("event_home_page_matching_click");
                    }
                }
            }
        }).start();
    }

    private void startRetry() {
        // show resets the views before startMatch animates them again; the ticker stays disposed.
        show();
        startMatch(true);
    }

    /**
     * Releases first to stop the ticker and animation, then hides the content, splash and footer
     * and shows the container. The hint text depends on isNoMatchCount, and both hint actions end
     * in startRetry.
     */
    public void showEmpty(boolean isNoMatchCount) {
        release();
        setVisibility(VISIBLE);
        mDataBinding.footerTwo.setVisibility(VISIBLE);
        mDataBinding.footerTwo.setAlpha(1f);
        mDataBinding.animation.cancelAnimation();
        mDataBinding.animation.setVisibility(INVISIBLE);
        mDataBinding.content.setVisibility(GONE);
        mDataBinding.splashView.setVisibility(INVISIBLE);
        mDataBinding.footer.setVisibility(GONE);
        if (isNoMatchCount) {
            mDataBinding.hint.setText(R.string.no_card_btn);
            mDataBinding.hint.setOnClickListener(v -> onEmptyButton3Click(v));
        } else {
            mDataBinding.hint.setText(R.string.retry);
            mDataBinding.hint.setOnClickListener(v -> onEmptyButton4Click(v));
        }
        mDataBinding.title.setVisibility(INVISIBLE);
        mDataBinding.container.setVisibility(VISIBLE);
    }

    private void jumpLikeAndReset() {
        show();
        // Opens the like screen through the fragment's context, so this path also needs a
        // MatchCoverListener. With no listener set, only the reset happens.
        if (coverListener != null) {
            LikeShipmentActivity.start(((MatchCardFragment.MatchCoverListener) coverListener).fragment.getContext(), 0);
        }
    }

    private void onEmptyButton3Click(View view) {
        startRetry();
    }

    private void onEmptyButton4Click(View view) {
        startRetry();
    }

    public void showLoading() {
        // Stays true until release, which dismiss, detach and showEmpty all call.
        isLoading = true;
        setVisibility(VISIBLE);
        mDataBinding.counter.setVisibility(VISIBLE);
        mDataBinding.counter.setText(R.string.match_searching);
        mDataBinding.subtitle.setVisibility(VISIBLE);
        mDataBinding.subtitle.setText(R.string.match_load_des);
        mDataBinding.animation.setVisibility(VISIBLE);
        mDataBinding.animation.playAnimation();
        mDataBinding.footerTwo.setVisibility(GONE);
    }

    public void showSuccess() {
        mDataBinding.animation.cancelAnimation();
        mDataBinding.title.setText(R.string.searching_pause);
        mDataBinding.title.setTextSize(18);
        mDataBinding.title.setTextColor(Color.parseColor("#CCFFFFFF"));
        // A ViewPropertyAnimator starts by itself without start(). This 200 ms fade-out of the
        // animation ends by fading the logo in.
        mDataBinding.animation.animate().setDuration(200).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDataBinding.logo.setAlpha(0);
                mDataBinding.logo.setVisibility(VISIBLE);
                mDataBinding.logo.animate().alpha(1).setDuration(200).start();
            }
        });
    }

    /** The empty state's retry button tap, for a listener set from outside the layout. */
    public static void startRetryOnEmptyButtonClick(CardCoverLayout layout, View view) {
        layout.onEmptyButton4Click(view);
    }
}
