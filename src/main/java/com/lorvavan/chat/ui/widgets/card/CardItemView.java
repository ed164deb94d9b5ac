/*
 * A card in a slide panel that moves itself by shifting its layout position, either directly or
 * under two Rebound springs whose updates set the left and top edges and then report to the panel
 * through onViewPosChanged. setParentView must be called before any spring update runs, since both
 * listeners call the panel. bindLayoutResId stacks the inflated content under an overlay whose
 * alpha the panel sets through setLineAlpha. onStartDragging halts the springs so a drag can take
 * over, and animTo restarts them from the current position.
 */
package com.lorvavan.chat.ui.widgets.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * 每个卡片条目
 */

@SuppressLint("NewApi")
public class CardItemView extends FrameLayout {

    private CardSlidePanel parentView;

    private Spring springX, springY;

    private View lineView;
    private AnimatorSet set;

    /**
     * Screen height in pixels, set in initSpring, used as the distance above its place where the
     * entrance animation starts.
     */
    private int startAnimatorY = 0;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpring();
    }

    private void initSpring() {
        SpringConfig springConfig = SpringConfig.defaultConfig;
        SpringSystem springSystem = SpringSystem.create();

        springX = springSystem.createSpring();
        springX.setSpringConfig(springConfig);
        springY = springSystem.createSpring();
        springY.setSpringConfig(springConfig);

        springX.addListener(new SimpleSpringListener() {
            @Override public final void onSpringUpdate(Spring spring) {
                // The spring value is a double, so the cast truncates it toward zero.
                int mSpringX = (int) (spring.getCurrentValue());
                setScreenX(mSpringX);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });
        springY.addListener(new SimpleSpringListener() {
            @Override public final void onSpringUpdate(Spring spring) {
                int mSpringY = (int) (spring.getCurrentValue());
                setScreenY(mSpringY);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });

        startAnimatorY = getResources().getDisplayMetrics().heightPixels;
    }

    public void bindLayoutResId(int layoutResId) {
        // Index 0 puts the content below the overlay added next, so the overlay draws on top.
        addView(LayoutInflater.from(getContext()).inflate(layoutResId,null), 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        lineView = new View(getContext());
        lineView.setBackgroundResource(R.drawable.match_item_bg);
        // The overlay stays hidden until setLineAlpha raises it.
        lineView.setAlpha(0);
        FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineLayoutParams.leftMargin = DensityUtils.dpToPx(32);
        lineLayoutParams.rightMargin = DensityUtils.dpToPx(32);
        addView(lineView, lineLayoutParams);
    }

    public void setParentView(CardSlidePanel parentView) {
        this.parentView = parentView;
    }

    public void setScreenX(int screenX) {
        // offsetLeftAndRight moves by a delta, so the delta from the current left makes screenX
        // the new left edge: left 100 and screenX 140 give a shift of 40.
        offsetLeftAndRight(screenX - getLeft());
    }

    public void setScreenY(int screenY) {
        offsetTopAndBottom(screenY - getTop());
    }

    public void onStartDragging() {
        // Stopping both springs keeps their listeners from moving the card while a drag moves it.
        springX.setAtRest();
        springY.setAtRest();
    }

    public void setLineAlpha(float alpha) {
        // Clamps into 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        if (alpha <= 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        if (lineView != null) {
            lineView.setAlpha(alpha);
        }
    }

    public void setVisibilityWithAnimation(int visibility, int index, int depth) {
        // Runs only when the card goes from not visible to visible. Any other call, including
        // hiding, does nothing here.
        if (visibility == VISIBLE && getVisibility() != VISIBLE){
            setAlpha(0);
            setTranslationY(-startAnimatorY);
            setVisibility(visibility);
            // The set is reused, and a running entrance is cancelled before it restarts.
            if (set != null) {
                set.cancel();
            } else {
                set = new AnimatorSet();
            }
            // The final alpha drops by 0.4 per depth level: depth 0 gives 1.0 and depth 1 gives
            // 0.6.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1.0f - depth * 0.4f);
            ObjectAnimator animatorFTTcompatt = ObjectAnimator.ofFloat(this, "translationY", -startAnimatorY, 0);
            set.playTogether(animator, animatorFTTcompatt);
            // The delay grows by 220 ms per index, so index 2 starts after 440 ms.
            set.setStartDelay(index * 220);
            set.setDuration(500);
            set.start();
        }
    }

    public void animTo(int targetX, int targetY) {
        // The springs start from the real layout position, so the move begins where a drag left
        // the card.
        setCurrentSpringPos(getLeft(), getTop());
        springX.setEndValue(targetX);
        springY.setEndValue(targetY);
    }

    private void setCurrentSpringPos(int x, int y) {
        springX.setCurrentValue(x);
        springY.setCurrentValue(y);
    }
}
