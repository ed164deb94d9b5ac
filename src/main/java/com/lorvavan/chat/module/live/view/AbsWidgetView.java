/*
 * Base class for panels that slide up into place and slide back down out of view. Each constructor
 * inflates the subclass's layout into this view through data binding and then calls initView.
 * Every show and hide goes through one routine. That routine cancels any running animation, then
 * animates alpha and translationY between the view's height and zero together over 300 ms. The
 * visibility listener is told when an animation starts, and a hide ends by setting GONE and
 * notifying the shared ListenerHub.
 */
package com.lorvavan.chat.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.live.LiveStateCallback;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

/**
 * D is the item type passed to clickListener, and T is the binding type of the layout returned by
 * getLayoutId.
 */
public abstract class AbsWidgetView<D, T extends ViewDataBinding> extends ConstraintLayout implements View.OnClickListener {
    public static final int DURATION_NORMAL = 300;
    public static final int DURATION_SHORT = 200;
    /**
     * Holds the most recent show or hide animation, so that a new one or onDestroy can cancel it.
     */
    private AnimatorSet animatorSet;
    public T binding;
    public ItemClickListener<D> clickListener;
    public FragmentManager fragmentManager;
    private boolean isVideoView;
    public LiveStateCallback visibilityListener;

    public AbsWidgetView(Context context) {
        super(context);
        this.isVideoView = false;
        init();
    }

    public AbsWidgetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isVideoView = false;
        init();
    }

    public AbsWidgetView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.isVideoView = false;
        init();
    }

    private void init() {
        // This runs inside the base constructor, before any subclass field initializers. Subclass
        // fields are therefore still unset when getLayoutId and initView are called.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), this, true);
        initView();
    }

    /**
     * show true shows the view and false hides it. cache is only passed on to the visibility listener.
     * Returns false, with no animation, when the view already sits at its target.
     */
    private boolean updateViewVision(boolean show, final ResultCallback<Boolean> resultCallback, final boolean cache) {
        // For example, with a height of 400, showing moves translationY from 400 to 0 and alpha
        // from 0 to 1, while hiding moves from 0 to 400 and from 1 to 0.
        final int startY = show ? getHeight() : 0;
        final int endY = show ? 0 : getHeight();
        final int visibility = show ? View.VISIBLE : View.GONE;
        // resultCallback is not called in this early-return case.
        if (getTranslationY() == (float) endY && getVisibility() == visibility) {
            return false;
        }
        final float startAlpha = show ? 0.0f : 1.0f;
        final float endAlpha = show ? 1.0f : 0.0f;
        // The view jumps to the start position first, so a hide that interrupts a half-finished
        // show restarts from fully visible, not from the current spot.
        setTranslationY((float) startY);
        setAlpha(startAlpha);
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null && animatorSet2.isRunning()) {
            // Cancelling runs the old set's onAnimationEnd with its own show flag. An interrupted
            // hide therefore still sets GONE and reports to its callback.
            this.animatorSet.cancel();
        }
        ObjectAnimator alphaAnimator = ViewAnimations.createAlphaAnimator(this, DURATION_NORMAL, new LinearInterpolator(), startAlpha, endAlpha);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, (float) startY, (float) endY);
        translationAnimator.setDuration(DURATION_NORMAL);
        translationAnimator.setInterpolator(linearInterpolator);
        AnimatorSet playAllTogether = ViewAnimations.playAllTogether(alphaAnimator, translationAnimator);
        this.animatorSet = playAllTogether;
        playAllTogether.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // GONE is set only after the slide ends, so the view stays visible while it slides
                // out.
                if (!show) {
                    AbsWidgetView.this.setVisibility(View.GONE);
                    ListenerHub.getInstance().notifyListeners();
                }
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    // The callback always receives TRUE at the end, including after a cancel.
                    resultCallback2.onResult(Boolean.TRUE);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                AbsWidgetView absWidgetView = AbsWidgetView.this;
                boolean showing = show;
                if (showing) {
                    // The view is made visible at the start so the slide-in can be seen. A hide
                    // leaves visibility alone until the end.
                    absWidgetView.setVisibility(View.VISIBLE);
                }
                if (absWidgetView.visibilityListener != null) {
                    // The listener receives the target translationY (0 when showing, the height
                    // when hiding), the direction and the cache flag.
                    absWidgetView.visibilityListener.onStateChanged(endY, showing, cache);
                }
            }
        });
        this.animatorSet.start();
        return true;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public boolean hideView() {
        return hideView(null, false);
    }

    public void isVideoView(boolean videoView) {
        this.isVideoView = videoView;
    }

    public boolean isVideoView() {
        return this.isVideoView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only taps from v_touch hide the panel. This works only where this view is set as
        // v_touch's click listener.
        if (view.getId() == R.id.v_touch) {
            hideView();
        }
    }

    /**
     * Cancelling here still runs the end listener, so a hide in progress finishes as GONE.
     */
    public void onDestroy() {
        Animator animator = this.animatorSet;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(ItemClickListener<D> itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnVisionChangeListener(LiveStateCallback liveStateCallback) {
        this.visibilityListener = liveStateCallback;
    }

    public boolean showView() {
        return updateViewVision(true, null, false);
    }

    public boolean hideView(ResultCallback<Boolean> resultCallback) {
        return hideView(resultCallback, false);
    }

    public boolean showView(ResultCallback<Boolean> resultCallback) {
        return updateViewVision(true, resultCallback, false);
    }

    /**
     * cache reaches only the visibility listener.
     */
    public boolean hideView(ResultCallback<Boolean> resultCallback, boolean cache) {
        return updateViewVision(false, resultCallback, cache);
    }
}
