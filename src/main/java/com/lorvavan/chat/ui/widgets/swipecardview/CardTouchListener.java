/*
 * Makes a card view draggable: touch down records the finger and card position, each move shifts
 * and tilts the card and reports progress through CardCallback.onScroll, and release picks one of
 * three outcomes. A card whose centre is past a quarter-width threshold is flung off that side, a
 * move under 4 px counts as a click, and anything else springs back to the origin while the
 * reported progress decays to zero. Origin, size and parent width are read once in the
 * constructor, so the view must already be laid out inside a ViewGroup. While a fling runs, every
 * touch is consumed and ignored.
 */
package com.lorvavan.chat.ui.widgets.swipecardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

public final class CardTouchListener implements View.OnTouchListener {
    public float downY;
    public final float originX;
    public final float originY;
    public final int cardWidth;
    public final int cardHeight;
    public final float halfWidth;
    public final Object data;
    public final CardCallback callback;

    public interface CardCallback {
        void onCardExited();

        void onLeftExit();

        void onRightExit();

        void onClick(MotionEvent event, View view, Object data);

        void onScroll(float progress, float scrollProgress);
    }

    public int grabSide;
    public int activePointerId;
    public final int parentWidth;

    public float currentX;
    public float currentY;
    public float downX;
    public float releaseX;
    public View view;
    public boolean isAnimating;
    public float rotationCos;
    public float maxRotation;
    public boolean swipeEnabled;
    public int animDuration;
    public boolean touchHeld;
    public OnSwipeProgressListener progressListener;
    public float progress;

    public CardTouchListener(final View view, final Object data, final float maxRotation, final CardCallback callback) {
        activePointerId = -1;

        this.view = null;

        isAnimating = false;
        // cos 45° ≈ 0.707; animateFling uses it to push the card far enough off screen that its
        // rotated corners are hidden.
        rotationCos = (float) Math.cos(Math.toRadians(45.0));

        swipeEnabled = true;

        animDuration = 600;
        touchHeld = false;

        // Eases the reported scroll progress back to zero after the card snaps back.
        decayRunnable = new Runnable() {

            @Override
            public void run() {
                // Reports before decrementing, so the last call reports 0. For example, 0.25 is
                // reported as 0.25, then 0.15, then 0.05, then 0, at animDuration / 20 = 30 ms
                // intervals.
                callback.onScroll(progress, 0f);

                // A new ACTION_DOWN sets touchHeld and stops the decay.
                if (progress > 0 && !touchHeld) {
                    progress -= 0.1f;

                    if (progress < 0) progress = 0;

                    CardTouchListener.this.view.postDelayed(this, (animDuration / 20));
                }
            }
        };

        this.view = view;

        // Origin and size are captured once; the spring-back animation returns the card to this
        // origin.
        originX = view.getX();
        originY = view.getY();
        cardWidth = view.getWidth();
        cardHeight = view.getHeight();
        halfWidth = (cardWidth / 2.0f);

        this.data = data;

        parentWidth = ((ViewGroup) view.getParent()).getWidth();

        this.maxRotation = maxRotation;

        this.callback = callback;
    }

    public final float projectY(final int desiredX) {
        // Fits a line through the origin and the current card position, so a fling keeps the
        // drag's direction.
        final LinearRegression regression = new LinearRegression(new float[]{originX, currentX}, new float[]{originY, currentY});

        return (float) regression.slope * desiredX + (float) regression.intercept;
    }

    public final float getSwipeProgress() {
        final float delta_x = currentX - originX;
        final float delta_y = currentY - originY;

        // Manhattan distance, capped at 400 px and scaled to 0..1; for example, dx 150 and dy -50
        // give 200 / 400 = 0.5.
        return Math.min(Math.abs(delta_x) + Math.abs(delta_y), 400f) / 400f;
    }

    public final float getLeftThreshold() {
        // Both edge checks compare the card's centre, not its left edge; with a 1080 px parent the
        // thresholds are 270 and 810.
        return parentWidth / 4f;
    }

    public final boolean isOverRightEdge() {
        return currentX + halfWidth > (parentWidth * 3 / 4f);
    }

    public Runnable decayRunnable;

    public final void animateFling(final boolean toLeft, final float toY, final long duration, final boolean trailing) {
        isAnimating = true;

        float x;

        // The extra (1/0.707 − 1)·cardWidth is about 0.41·cardWidth; for a 300 px card the left
        // target is about -424.
        if (toLeft)
            x = -cardWidth - (cardWidth / rotationCos - cardWidth);
        else
            x = parentWidth + (cardWidth / rotationCos - cardWidth);

        view.animate()
                .setDuration(duration)
                .setInterpolator(new CardFlingInterpolator())
                .translationX(x)
                .translationY(toY)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animator's value here is its 0..1 fraction, negated for left flings
                        // so listeners get a signed direction.
                        if (progressListener != null && trailing) {
                            float animatedValue = (float) animation.getAnimatedValue();
                            progressListener.onSwipeProgressChanged(toLeft ? -animatedValue : animatedValue);
                        }
                    }
                }).rotation(toLeft ? -maxRotation : maxRotation)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // onCardExited always precedes the side-specific callback, and isAnimating
                        // is cleared only after both have run.
                        if (toLeft) {
                            callback.onCardExited();
                            callback.onLeftExit();
                        } else {
                            callback.onCardExited();
                            callback.onRightExit();
                        }

                        isAnimating = false;
                    }

                }).start();
    }

    public final void onRelease(final MotionEvent event) {
        if (swipeEnabled) {
            if (currentX + halfWidth < getLeftThreshold()) {
                // The y target is where the drag line reaches x = -cardWidth. onScroll(1, -1)
                // reports full progress to the left.
                animateFling(true, projectY(-cardWidth), 200, false);
                callback.onScroll(1f, -1f);
            } else if (isOverRightEdge()) {
                animateFling(false, projectY(parentWidth), 200, false);
                callback.onScroll(1f, 1f);
            } else {
                final float delta_x = Math.abs(currentX - originX);
                final float delta_y = Math.abs(currentY - originY);

                // Under 4 px on both axes counts as a tap; a cancelled gesture never clicks.
                if (delta_x < 4 && delta_y < 4) {
                    if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                        callback.onClick(event, view, data);
                    }
                } else {
                    view.animate().setDuration(animDuration).setInterpolator(new OvershootInterpolator(1.5f)).x(originX).y(originY).rotation(0).start();

                    // Seeds the decay with the progress at release, so listeners ease back from
                    // where the drag ended.
                    progress = getSwipeProgress();

                    CardTouchListener.this.view.postDelayed(decayRunnable, 0);

                    touchHeld = false;
                }

                // Positions are reset only on the click and spring-back paths; after a fling they
                // keep their last values.
                currentX = currentY = downX = downY = 0;
            }
        } else {
            // With swiping off the card never moves, so a tap is judged by the raw finger x travel
            // between down and release.
            if (Math.abs(releaseX - downX) < 4 && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                callback.onClick(event, view, data);
            }
        }
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Swallowing events mid-fling stops a second gesture from restarting or cancelling the
        // exit animation.
        if (isAnimating) return true;

        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // The view's animator keeps its listener across animate() calls, so clearing
                    // it first stops cancel() from firing the fling's exit callbacks.
                    this.view.animate().setListener(null);
                    this.view.animate().cancel();

                    touchHeld = true;

                    activePointerId = event.getPointerId(0);

                    final float x = event.getX(activePointerId);
                    final float y = event.getY(activePointerId);

                    downX = x;
                    downY = y;

                    currentX = this.view.getX();
                    currentY = this.view.getY();

                    // Touches in the bottom half set grabSide 1, which flips the tilt direction on
                    // move so the card pivots as if held from below.
                    if (y < cardHeight / 2)
                        grabSide = 0;
                    else
                        grabSide = 1;

                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // The index is clamped to the pointer count so a stale id cannot read past the
                    // available pointers.
                    releaseX = event.getX(Math.min(activePointerId, event.getPointerCount() - 1));

                    activePointerId = -1;

                    onRelease(event);
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    // Extracts which pointer lifted; if it was the tracked one, tracking moves to
                    // the other of the first two pointers.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);

                    if (pointerId == activePointerId) {
                        activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
                    }

                    break;
                }

                case MotionEvent.ACTION_MOVE: {

                    // Event coordinates are local to the card, and the card follows the finger, so
                    // x1 - downX approximates the movement since the previous event.
                    final int pointerIndex = event.findPointerIndex(activePointerId);

                    final float x1 = event.getX(pointerIndex);
                    final float y1 = event.getY(pointerIndex);

                    final float dx = x1 - downX;
                    final float dy = y1 - downY;

                    currentX += dx;
                    currentY += dy;

                    final float delta_x = currentX - originX;

                    // Tilt grows linearly with horizontal offset; for example, maxRotation 20,
                    // offset 270 and parent 1080 give 2·20·270/1080 = 10°.
                    float rotation = 2f * maxRotation * delta_x / parentWidth;

                    if (grabSide == 1) rotation = -rotation;

                    if (swipeEnabled) {
                        this.view.setX(currentX);
                        this.view.setY(currentY);
                        this.view.setRotation(rotation);

                        float p;

                        if (currentX + halfWidth < getLeftThreshold())
                            p = -1f;
                        else if (isOverRightEdge())
                            p = 1f;
                        else
                            p = (currentX + halfWidth - getLeftThreshold()) / ((parentWidth * 3 / 4f) - getLeftThreshold()) * 2f - 1;

                        callback.onScroll(getSwipeProgress(), p);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the event is still reported as consumed.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Receives the signed fling fraction during flings started with trailing set to true.
     */
    public interface OnSwipeProgressListener {
        void onSwipeProgressChanged(final float target);
    }

}
