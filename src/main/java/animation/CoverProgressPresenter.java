/*
 * Plays a cover image as a frame animation and reports to a payment callback when it ends. The
 * constructor sets center-crop scaling and hides the cover. start() first cancels any earlier run,
 * then animates an integer frame index from 0 to the config's frame count. Each frame is pushed
 * into the image slot with setProgress. When the animation ends, the slot jumps to the last frame,
 * the callback's onFinished() is called and the cover is shown again. setCallback must be called
 * before an animation can end, since the end listener calls the callback.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.billing.callback.PaymentPresenter;
import app.billing.callback.ProgressCallback;

import cover.AnimationConfig;
import cover.ImageSlot;

public final class CoverProgressPresenter implements PaymentPresenter {
    public final AnimationConfig config;
    public ProgressCallback callback;
    public final ImageSlot view;
    public ValueAnimator animator;

    public CoverProgressPresenter(ImageSlot imageSlot, AnimationConfig animationConfig) {
        this.view = imageSlot;
        if (imageSlot != null) {
            this.view.scaleType = ImageView.ScaleType.CENTER_CROP;
            this.view.setCoverVisible(false);
        }

        this.config = animationConfig;
    }

    @Override
    public final void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Cancelling comes before removing listeners, so on Android a running animator still fires its
     * end listener once: it reports onFinished and shows the cover. Without a view this leaves the
     * cover state alone.
     */
    public final void cancelAnimation() {
        if (this.animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
        }

        if (this.view != null) {
            this.view.setCoverVisible(true);
        }

    }

    @Override
    public final void start() {
        this.cancelAnimation();
        // If the slot or config is null, start() only cancels and no animation runs.
        if (this.view != null && this.config != null) {
            this.view.setCoverVisible(false);
            // Both ends are included, so frameCount + 1 distinct frames are produced.
            this.animator = ValueAnimator.ofInt(0, this.config.frameCount);
            this.animator.setInterpolator(new LinearInterpolator());
            // The parts are ints, so 1000 / fps truncates: with fps 24 and frameCount 47 this
            // gives 41 * 48 = 1968 ms, slightly shorter than a true 24 fps run.
            this.animator.setDuration(1000
                    / this.config.fps
                    * (this.config.frameCount + 1));
            this.animator.setRepeatCount(0);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int frame = (Integer) valueAnimator.getAnimatedValue();
                    view.setProgress(frame);
                }
            });
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    // Forces the final frame, because the last update tick is not sure to land
                    // exactly on frameCount.
                    view.setProgress(CoverProgressPresenter.this.config.frameCount);
                    callback.onFinished();
                    view.setCoverVisible(true);
                }
            });
            this.animator.start();
        }
    }
}
