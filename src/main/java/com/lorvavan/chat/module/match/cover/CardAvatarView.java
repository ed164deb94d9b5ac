/*
 * Draws a field of round avatar images spread over the screen and animates them between that
 * spread and the centre of this view. Construction adds one ImageView for each CONFIG row and
 * stores its resting alpha in an AvatarInfo tag. initShow gives the images shuffled drawables and
 * starts endless alpha pulses. moveToCenter pulls every image into the middle and then stops the
 * pulses, while moveOut sends a random subset back and restarts them. All deferred steps go
 * through ownHandler, so cancelAll drops any pending finish step and stops the pulses at the same
 * time.
 */
package com.lorvavan.chat.module.match.cover;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvavan.chat.App;
import com.lorvavan.chat.ui.widgets.rangeseekbar.DensityUtils;
import com.lorvavan.chat.utility.RandomUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardAvatarView extends FrameLayout {

    // Config array used to set each avatar's look and feel - [left ratio, top ratio, size in dp]
    static float[][] CONFIG = {
            {0.17f, 0.16f, 28},
            {0.33f, 0.13f, 46},
            {0.50f, 0.17f, 66},
            {0.82f, 0.16f, 46},
            {0.00f, 0.25f, 88},
            {0.27f, 0.26f, 28},
            {0.73f, 0.26f, 46},
            {0.71f, 0.34f, 28},
            {0.84f, 0.30f, 62},
            {0.04f, 0.45f, 28},
            {0.17f, 0.47f, 28},
            {0.82f, 0.44f, 28},
            {0.02f, 0.60f, 46},
            {0.22f, 0.56f, 46},
            {0.39f, 0.60f, 80},
            {0.58f, 0.55f, 46},
            {0.67f, 0.51f, 28},
            {0.82f, 0.53f, 46},
            {0.78f, 0.63f, 28},
    };

    /**
     * showImages takes the first images.size() entries after a shuffle, so this pool must hold at
     * least as many drawables as CONFIG has rows. Here it holds 60 against 19.
     */
    private static Integer[] avatarRes = {
            R.drawable.match_header18, R.drawable.match_header17, R.drawable.match_header24, R.drawable.match_header38, R.drawable.match_header50, R.drawable.match_header55, R.drawable.match_header25, R.drawable.match_header46, R.drawable.match_header36,
            R.drawable.match_header30, R.drawable.match_header44, R.drawable.match_header34, R.drawable.match_header11, R.drawable.match_header14, R.drawable.match_header39, R.drawable.match_header27, R.drawable.match_header3, R.drawable.match_header1,
            R.drawable.match_header35, R.drawable.match_header15, R.drawable.match_header16, R.drawable.match_header60, R.drawable.match_header52, R.drawable.match_header53, R.drawable.match_header9, R.drawable.match_header57, R.drawable.match_header23,
            R.drawable.match_header59, R.drawable.match_header37, R.drawable.match_header19, R.drawable.match_header43, R.drawable.match_header33, R.drawable.match_header6, R.drawable.match_header28, R.drawable.match_header5, R.drawable.match_header8,
            R.drawable.match_header31, R.drawable.match_header4, R.drawable.match_header42, R.drawable.match_header54, R.drawable.match_header41, R.drawable.match_header56, R.drawable.match_header7, R.drawable.match_header20, R.drawable.match_header49,
            R.drawable.match_header26, R.drawable.match_header12, R.drawable.match_header13, R.drawable.match_header40, R.drawable.match_header47, R.drawable.match_header48, R.drawable.match_header2, R.drawable.match_header29, R.drawable.match_header45,
            R.drawable.match_header58, R.drawable.match_header32, R.drawable.match_header21, R.drawable.match_header51, R.drawable.match_header10, R.drawable.match_header22,
    };
    /**
     * Mutable copy that is shuffled in place, which leaves the static array in its original order.
     */
    private List<Integer> avatars = new ArrayList<>();
    /**
     * moveOut shuffles this list, so after its first call an index no longer matches a CONFIG row.
     */
    private List<ImageView> images = new ArrayList<>();

    private List<Animator> animators = new ArrayList<>();

    /**
     * Runs only this view's deferred work (showImages and the finish runnables), so cancelAll can
     * drop it alone.
     */
    private final Handler ownHandler = new Handler(Looper.getMainLooper());

    public CardAvatarView(Context context) {
        super(context);
        init();
    }

    public CardAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * halfSize is the pixel size halved with integer division. For example, 46 dp at density 2.0
     * gives 92 px, so halfSize is 46 and the view is 92x92; an odd pixel count loses one pixel.
     * The resting alpha is randomInRange's integer divided by ten, so 3 gives 0.3.
     */
    private void init() {
        float width = DeviceUtils.getScreenWidth();
        float height = DeviceUtils.getScreenHeight();

        for (float[] params : CONFIG) {
            AvatarInfo info = new AvatarInfo();
            info.halfSize = DensityUtils.dpToPx(App.instance, params[2]) / 2;
            info.left = (int) (params[0] * width);
            info.top = (int) (params[1] * height);
            info.alpha = RandomUtils.randomInRange(1, 4) / (float) 10;
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.bg_card_avatar);
            imageView.setAlpha(info.alpha);
            int padding = DensityUtils.dpToPx(App.instance, 1.2f);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setTag(info);
            LayoutParams layoutParams = new LayoutParams(info.halfSize * 2, info.halfSize * 2);
            layoutParams.setMarginStart(info.left);
            layoutParams.topMargin = info.top;
            addView(imageView, layoutParams);
            images.add(imageView);
        }

        avatars.addAll(Arrays.asList(avatarRes));
    }

    public void cancelAll() {
        // Drops this view's pending showImages and delayed finish runnables, so their Runnable
        // never runs. Work other views posted to the window's handler is left alone.
        ownHandler.removeCallbacksAndMessages(null);
        stopAllAlpha();
    }

    public void initShow() {
        // Posting the call queues showImages in ownHandler instead of running it now, so cancelAll
        // can still drop it before it runs.
        ownHandler.post(() -> showImages());
    }

    /**
     * Moves back a random number of images, drawn by randomInRange(8, 15), to their margin
     * positions at full scale. That number must not exceed the 19 images. Images outside the
     * subset keep the translation and 0.6 scale that moveToCenter gave them.
     */
    public void moveOut(Runnable onFinished) {
        Collections.shuffle(images);

        int showCount = RandomUtils.randomInRange(8, 15);
        for (int i = 0; i < showCount; i++) {
            ImageView imageView = images.get(i);
            AvatarInfo info = (AvatarInfo) imageView.getTag();

            // The resting alpha is restored first because stopAllAlpha may have left the image
            // mid-pulse.
            imageView.setAlpha(info.alpha);
            imageView.getLayoutParams().width = info.halfSize * 2;
            imageView.getLayoutParams().height = info.halfSize * 2;
            imageView.animate()
                    .translationX(0)
                    .translationY(0)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .start();
        }

        // The delay equals the 500 ms animation, so the pulse restarts and onFinished runs once the
        // images have landed.
        ownHandler.postDelayed(() -> finishMoveOut(onFinished), 500);
    }

    private void finishMoveOut(Runnable onFinished) {
        startAllAlpha();
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * Needs a laid-out view, because getWidth and getLeft read 0 before layout.
     */
    public void moveToCenter(Runnable onFinished) {
        int centerWidth = getWidth() / 2;
        int centerHeight = getHeight() / 2;

        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = images.get(i);
            // The translation is the distance from the image's centre to this view's centre. For a
            // 1080 px wide view and an image at left 200 with width 100, it is 540 - (50 + 200) =
            // 290 px.
            int toLeft = centerWidth - (imageView.getWidth() / 2 + imageView.getLeft());
            int toTop = centerHeight - (imageView.getHeight() / 2 + imageView.getTop());

            imageView.animate()
                    .translationX(toLeft)
                    .translationY(toTop)
                    .scaleX(0.6f)
                    .scaleY(0.6f)
                    .setInterpolator(new AccelerateInterpolator(1.8f))
                    .setDuration(600)
                    .start();
        }

        // The delay matches the 600 ms animation, so the pulses stop and onFinished runs after the
        // images arrive.
        ownHandler.postDelayed(() -> finishMoveToCenter(onFinished), 600);
    }

    private void finishMoveToCenter(Runnable onFinished) {
        stopAllAlpha();
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * Resets every image to visible, unscaled and untranslated, then gives image i the i-th
     * shuffled drawable, so no two images share a drawable in one call.
     */
    private void showImages() {
        Collections.shuffle(avatars);

        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = images.get(i);
            imageView.setVisibility(VISIBLE);
            imageView.setScaleX(1);
            imageView.setScaleY(1);
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
            imageView.setImageResource(avatars.get(i));
        }
        requestLayout();
        startAllAlpha();
    }

    private void startAllAlpha() {
        // Stopping first prevents a second set of animators from being stacked on the same images
        // when this runs again.
        stopAllAlpha();

        for (ImageView imageView : images) {
            if (imageView.getVisibility() == VISIBLE) {
                AvatarInfo info = (AvatarInfo) imageView.getTag();

                // Each image gets its own random duration of 4000 to 7000 ms and start delay of 0
                // to 3000 ms, so the pulses drift out of step. A draw of 0.5 gives 5500 ms for the
                // duration or 1500 ms for the delay.
                long duration = (long) (RandomUtils.random.nextDouble() * 3000 + 4000);
                long delay = (long) (RandomUtils.random.nextDouble() * 3000 + 0);
                //通过ObjectAnimator创建动画
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", info.alpha, 1f, info.alpha);
                // Goes from the resting alpha up to 1 and back, and repeats until stopAllAlpha
                // cancels it.
                alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                alphaAnimator.setDuration(duration);
                alphaAnimator.setStartDelay(delay);
                alphaAnimator.start();
                animators.add(alphaAnimator);
            }
        }
    }

    private void stopAllAlpha() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    /**
     * Values per image, set once in init: margins in pixels, half the pixel size, and the alpha
     * that each pulse starts and ends on.
     */
    public final static class AvatarInfo {
        public int left;
        public int top;
        public int halfSize;
        public float alpha;
    }

}
