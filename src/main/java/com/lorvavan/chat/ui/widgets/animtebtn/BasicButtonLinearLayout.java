/*
 * Makes a LinearLayout act as a pressable button through its own touch listener. A down event
 * cancels whatever is running and, over 100 ms, scales toward the press scale while blending the
 * background tint toward the mask color. An up or cancel event returns the scale to 1 and fades
 * the tint to transparent over 500 ms. The shared prevAnim and curColor let each new animation
 * cancel the previous one and start from its current look. After an up event, the release set's
 * end callback clicks if the last touch point was inside the view, then calls onActionUpEnd.
 */
package com.lorvavan.chat.ui.widgets.animtebtn;

import android.view.animation.OvershootInterpolator;
import com.lorvavan.chat.ui.widgets.CubicInterpolator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.parau.pro.videochat.R;

/**
 * Linear layout that scales and tints its background while pressed and fires a click once the release animation ends.
 */
public class BasicButtonLinearLayout extends LinearLayout implements View.OnTouchListener {

    public enum ButtonStyle {
        SCALE_MAX, SCALE_MIN
    }

    /**
     * Read from attributes 0 and 1 of the BasicButtonLayout styleable, with defaults of 1.1 and
     * 0.9; MAX_SCALE also drives onInitPadding.
     */
    private float MAX_SCALE;
    private float MIN_SCALE;

    private ButtonStyle style = ButtonStyle.SCALE_MIN;

    /**
     * Becomes true on each press, and false only after a release started by an up event has ended.
     */
    protected volatile boolean isInTouch = false;
    /**
     * Holds the last press or release set so a later one can cancel it before starting.
     */
    protected Animator prevAnim;

    /**
     * The tint most recently applied by an animation, starting at 0; every color animation starts
     * from this value.
     */
    private int curColor = 0;
    private int maskColor;
    /**
     * Overwritten by each touch event, whatever its action, and checked against the view bounds
     * when the release ends.
     */
    private float lastX, lastY;

    public BasicButtonLinearLayout(Context context) {
        this(context, null);
    }

    public BasicButtonLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonLayout);
        // style attribute: 1 (default) selects SCALE_MIN, anything else SCALE_MAX
        setStyle(typedArray.getInt(2, 1) != 1 ? ButtonStyle.SCALE_MAX : ButtonStyle.SCALE_MIN);
        MAX_SCALE = typedArray.getFloat(0, 1.1f);
        MIN_SCALE = typedArray.getFloat(1, 0.9f);
        typedArray.recycle();

        // Used as the pressed tint target and as the overlay for the disabled state.
        maskColor = getResources().getColor(R.color.mask_color);

        setOnTouchListener(this);

        // Runs after the constructor through post so real width and height can be read; an unsized
        // view gets zero padding.
        post(this::onInitPadding);
    }

    private void onInitPadding() {
        // Half of the growth at MAX_SCALE: for example, height 100 at scale 1.1 gives (110 - 100)
        // / 2 = 5 px above and below.
        int paddingH = (int) ((getWidth() * MAX_SCALE - getWidth()) / 2);
        int paddingV = (int) ((getHeight() * MAX_SCALE - getHeight()) / 2);
        setPadding(paddingH, paddingV, paddingH, paddingV);
    }

    private void onDownColorUpdate(ValueAnimator valueAnimator) {
        // SCALE_MAX presses leave the tint and curColor alone, so the release animation fades from
        // the earlier tint.
        if (style == ButtonStyle.SCALE_MAX) {
            return;
        }
        curColor = (int) valueAnimator.getAnimatedValue();
        Drawable background = getBackground();
        if (background != null) {
            // mutate confines the filter to this drawable instead of state it may share with
            // others loaded from the same resource.
            background.mutate().setColorFilter(curColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void onUpColorUpdate(ValueAnimator valueAnimator) {
        curColor = (int) valueAnimator.getAnimatedValue();
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setColorFilter(curColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Subclass hook, called at the end of a release that began with an up event, after the
     * possible click.
     */
    public void onActionUpEnd() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Recorded for moves too, so the position where the finger lifts decides the click.
        lastX = event.getX();
        lastY = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startActionDownAnimation();
                break;

            case MotionEvent.ACTION_UP:
                startActionUpAnimation(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                startActionUpAnimation(false);
                break;
        }

        // Returning true for every event keeps the whole gesture, up event included, routed here.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        Drawable background = getBackground();
        if (background != null) {
            // Filter color 0 is transparent and leaves the background unchanged, while a disabled
            // view shows the mask; curColor does not change.
            background.mutate().setColorFilter(enabled ? 0 : maskColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setStyle(ButtonStyle style) {
        this.style = style;
    }

    public void startActionDownAnimation() {
        if (prevAnim != null && prevAnim.isRunning()) {
            prevAnim.cancel();
        }
        isInTouch = true;
        // Starting from the current scale lets a press that interrupts a release continue from
        // there without a jump.
        Animator animatorX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX()
                , style == ButtonStyle.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
        animatorX.setInterpolator(new CubicInterpolator());
        Animator animatorY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY()
                , style == ButtonStyle.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
        animatorY.setInterpolator(new CubicInterpolator());
        ValueAnimator valueAnimator = ArgbAnimator.ofArgb(curColor, maskColor);
        valueAnimator.addUpdateListener(this::onDownColorUpdate);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, valueAnimator);
        // This duration applies to every child of the set, replacing their own durations.
        set.setDuration(100);
        set.start();
        prevAnim = set;
    }

    /**
     * An up event passes true; a cancel passes false, which animates back without a click or the
     * hook.
     */
    public void startActionUpAnimation(final boolean cb) {
        if (prevAnim != null && prevAnim.isRunning()) {
            prevAnim.cancel();
        }
        Animator animatorX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 1);
        // A low tension of 0.2 gives a slight overshoot past scale 1 before settling.
        animatorX.setInterpolator(new OvershootInterpolator(0.2f));
        Animator animatorY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 1);
        animatorY.setInterpolator(new OvershootInterpolator(0.2f));
        // Fades to 0, the transparent color under which the filter has no visible effect.
        ValueAnimator valueAnimator = ArgbAnimator.ofArgb(curColor, 0);
        valueAnimator.addUpdateListener(this::onUpColorUpdate);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, valueAnimator);
        set.setDuration(500);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!cb) {
                    return;
                }
                // The coordinates are local to this view, so the inclusive check skips the click
                // when the finger was lifted outside it.
                if (lastX >= 0 && lastX <= getWidth() && lastY >= 0 && lastY <= getHeight()) {
                    callOnClick();
                }
                isInTouch = false;
                onActionUpEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
        prevAnim = set;
    }

}
