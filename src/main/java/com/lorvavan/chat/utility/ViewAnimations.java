/*
 * Static helpers that build or start view animations: fades, slides, scales, a shake and a
 * count-up, plus moves tied to a LiveRoomBinding layout. Methods that return an Animator only
 * configure it and leave starting it to the caller, while the void methods start their animations
 * themselves. Listener objects attached to the animators handle visibility changes around the
 * fades. The last few methods are plain aliases that forward to the methods above.
 */
package com.lorvavan.chat.utility;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.databinding.LiveRoomBinding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.ConfigPreferences;
import com.lorvavan.chat.App;

public final class ViewAnimations {

    public static final int ZERO = 0;
    /**
     * This is the default duration in milliseconds, and the methods below pass the same 300 as a
     * literal.
     */
    public static final int DURATION = 300;

    // evaluator and interpolators are created once when the class loads
    static {
        new ArgbEvaluator();
        new FastOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new AccelerateInterpolator();
        new DecelerateInterpolator();
        new LinearInterpolator();
    }

    /**
     * Work is skipped only when both the visibility and the alpha already match the end state.
     * Otherwise the alpha is reset to the start value first, so a half-finished fade restarts from
     * 0 or 1 instead of continuing.
     */
    public static void setVisibleAnimated(View target, boolean visible) {
        float startAlpha = visible ? 0 : 1;
        float endAlpha = visible ? 1 : 0;
        int endVisibility = visible ? View.VISIBLE : View.GONE;

        if (endVisibility == target.getVisibility() && target.getAlpha() == endAlpha) {
            return;
        }

        target
                .setAlpha(startAlpha);
        target.animate()
                .alpha(endAlpha)
                .setListener(new VisibilityAnimatorListener(target, endVisibility, visible))
                .start();
    }

    /**
     * Returns early when the view already has the requested visibility. Showing sets the alpha to
     * 0 and fades to 1 over 300 ms, and hiding fades from the current alpha to 0. A switch between
     * GONE and INVISIBLE does nothing, because the hide case returns when the view is already
     * hidden either way. Values other than the three constants fall through unchanged.
     */
    public static void animateVisibility(int visibility, ImageView target) {
        if (target.getVisibility() == visibility) {
            return;
        }
        switch (visibility) {
            case View.VISIBLE:
                if (target.getVisibility() == View.VISIBLE) {
                    break;
                }

                target.setAlpha(0.0f);
                target.animate()
                        .alpha(1.0f)
                        .setListener(new ShowViewListener(target))
                        .setDuration(300L)
                        .start();
                break;
            case View.GONE:
            case View.INVISIBLE:
                if (target.getVisibility() == View.GONE || target.getVisibility() == View.INVISIBLE) {
                    return;
                }

                target.animate()
                        .alpha(0.0f)
                        .setListener(new HideViewListener(target))
                        .setDuration(300L)
                        .start();
                break;
        }
    }

    public static ObjectAnimator createAlphaAnimator(View target, int duration, Interpolator interpolator,
                                                     float... values) {
        // The values are alpha keyframes spread evenly over the duration, so 0, 1, 0 fades in and
        // then out. The animator is returned unstarted.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ALPHA, values).setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * The fade starts from the view's alpha when the animator is built, not when it starts.
     * ShowOnStartListener makes the view VISIBLE at the start even when fading out, so a GONE view
     * is shown for the fade.
     */
    public static ValueAnimator fadeTo(View target, float endAlpha) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(target.getAlpha(), endAlpha);
        valueAnimator.addUpdateListener(new ViewAlphaListener(target));
        valueAnimator.addListener(new ShowOnStartListener(target));
        valueAnimator.setDuration(300);
        return valueAnimator;
    }

    public static ValueAnimator createSlideAnimator(View target, int height, boolean up) {
        // With up true the values run from 0 to height, otherwise from height to 0. Each frame's
        // value is passed to TranslationUpdateListener.
        float start = up ? 0 : height;
        float end = up ? height : 0;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(new TranslationUpdateListener(target));
        valueAnimator.setDuration(300);
        return valueAnimator;
    }

    /**
     * Returns the set without starting it, and an empty argument list gives an empty set.
     */
    public static AnimatorSet playAllTogether(Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * The same values drive both X and Y, so the scaling is always uniform; passing 1, 1.2, 1
     * gives a pulse.
     */
    public static ObjectAnimator createScaleAnimator(View target, int duration, Interpolator interpolator,
                                                     float... scale) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createShakeAnimator(TextView target) {
        // Both scales dip to 0.8 at a quarter of the run, rise to 1.2 at the half and hold there
        // until three quarters, then return to 1.
        Keyframe keyframe1x = Keyframe.ofFloat(0f, 1);
        Keyframe keyframe2x = Keyframe.ofFloat(0.25f, 0.8f);
        Keyframe keyframe3x = Keyframe.ofFloat(0.5f, 1.2f);
        Keyframe keyframe4x = Keyframe.ofFloat(0.75f, 1.2f);
        Keyframe keyframe5x = Keyframe.ofFloat(1f, 1);

        Keyframe keyframe1y = Keyframe.ofFloat(0f, 1);
        Keyframe keyframe2y = Keyframe.ofFloat(0.25f, 0.8f);
        Keyframe keyframe3y = Keyframe.ofFloat(0.5f, 1.2f);
        Keyframe keyframe4y = Keyframe.ofFloat(0.75f, 1.2f);
        Keyframe keyframe5y = Keyframe.ofFloat(1f, 1);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe1x, keyframe2x,
                keyframe3x,
                keyframe4x,
                keyframe5x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe1y, keyframe2y,
                keyframe3y,
                keyframe4y,
                keyframe5y);

        // The rotation alternates between -4 and 4 degrees every tenth of the run, which at 300 ms
        // is every 30 ms, and it ends at 0.
        Keyframe rotation1 = Keyframe.ofFloat(0f, 0f);
        Keyframe rotation2 = Keyframe.ofFloat(0.1f, -4f);
        Keyframe rotation3 = Keyframe.ofFloat(0.2f, 4f);
        Keyframe rotation4 = Keyframe.ofFloat(0.3f, -4f);
        Keyframe rotation5 = Keyframe.ofFloat(0.4f, 4f);
        Keyframe rotation6 = Keyframe.ofFloat(0.5f, -4f);
        Keyframe rotation7 = Keyframe.ofFloat(0.6f, 4f);
        Keyframe rotation8 = Keyframe.ofFloat(0.7f, -4f);
        Keyframe rotation9 = Keyframe.ofFloat(0.8f, 4f);
        Keyframe rotation10 = Keyframe.ofFloat(0.9f, -4f);
        Keyframe rotation11 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder pvhRotation =
                PropertyValuesHolder.ofKeyframe(View.ROTATION, rotation1
                        , rotation2,
                        rotation3,
                        rotation4,
                        rotation5,
                        rotation6,
                        rotation7,
                        rotation8,
                        rotation9,
                        rotation10,
                        rotation11);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY, pvhRotation);
        animator.setDuration(300);
        return animator;
    }

    public static ValueAnimator createTextAnimator(TextView target, AccelerateDecelerateInterpolator interpolator,
                                                   float... values) {
        // The values go to CountUpListener on each frame. The interpolator and the 300 ms duration
        // are set here, and the animator is not started.
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(new CountUpListener(target));
        animator.setInterpolator(interpolator);
        animator.setDuration(300);
        return animator;
    }

    public static TextView getControlViews(LiveRoomBinding binding, boolean isVideo) {
        // Non-video rooms always get priceText. Video rooms get it only while the stored flag is
        // false and get null otherwise, so callers must handle null.
        if (isVideo && !ConfigPreferences.getInstance().readBoolean("video_gift_guide_has_show")) {
            return binding.priceText;
        } else if (!isVideo) {
            return binding.priceText;
        }
        return null;
    }

    public static void setPanelShown(LiveRoomBinding binding, boolean show) {
        Animator[] animators = new Animator[4];
        PropertyValuesHolder propertyValuesHolder;
        // Showing runs translationY from 0 to 180 dp and hiding runs it back from 180 dp to 0,
        // with the dp converted to pixels through DisplayUtils.
        if (show) {
            propertyValuesHolder =
                    PropertyValuesHolder.ofFloat("translationY", 0f, DisplayUtils.dpToPx(App.instance, 180));
        } else {
            propertyValuesHolder = PropertyValuesHolder.ofFloat("translationY",
                    DisplayUtils.dpToPx(App.instance, 180), 0f);
        }

        // One PropertyValuesHolder drives all four views, so they move by exactly the same
        // offsets. They are played together with no explicit duration set.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(binding.overlayContainer, propertyValuesHolder);
        animators[0] = objectAnimator;

        ObjectAnimator objectAnimator2 =
                ObjectAnimator.ofPropertyValuesHolder(binding.badgeText, propertyValuesHolder);
        animators[1] = objectAnimator2;

        ObjectAnimator objectAnimator3 =
                ObjectAnimator.ofPropertyValuesHolder(binding.switchBox, propertyValuesHolder);
        animators[2] = objectAnimator3;

        ObjectAnimator objectAnimator4 =
                ObjectAnimator.ofPropertyValuesHolder(binding.coinText, propertyValuesHolder);
        animators[3] = objectAnimator4;

        playAllTogether(animators).start();
    }

    /**
     * Each view moves to an absolute translationY rather than by an offset, and an empty argument
     * list does nothing.
     */
    public static void translateTo(int yValue, View... views) {
        if (views.length > 0) {
            for (View view : views) {
                view
                        .animate()
                        .translationY(yValue)
                        .setDuration(300)
                        .start();
            }
        }
    }

    public static void toggleViews(boolean show, View... views) {
        if (views.length > 0) {
            for (View view : views) {
                // Null entries in the array are skipped.
                if (view != null) {
                    // The hidden offset is the view's height plus 16 dp. Before layout the height
                    // is 0, so only the 16 dp is used.
                    int dy = show ? 0 : view.getHeight() + UiUtils.dpToPx(App.instance, 16);
                    float alphaFrom = show ? 0 : 1;
                    float alphaTo = show ? 1 : 0;

                    // A view already at its target translation is skipped, and its alpha is left
                    // as it is.
                    if (dy == view.getTranslationY()) {
                        continue;
                    }

                    // The alpha is forced to the start value, so every toggle runs a full 0-to-1
                    // or 1-to-0 fade alongside the translation.
                    view.setAlpha(alphaFrom);
                    view
                            .animate()
                            .alpha(alphaTo)
                            .setDuration(300)
                            .start();
                    view
                            .animate()
                            .translationY(dy)
                            .setDuration(300)
                            .setListener(new ToggleVisibilityListener(view, show))
                            .start();
                }
            }
        }
    }


    /**
     * Same as fadeTo, and the animator is returned unstarted.
     */
    public static ValueAnimator alphaAnimator(View target, float endAlpha) {
        return fadeTo(target, endAlpha);
    }

    /**
     * Same as toggleViews, with the arguments passed through.
     */
    public static void animateVisibility(boolean show, View... views) {
        toggleViews(show, views);
    }

    /**
     * Same as getControlViews, so it may return null.
     */
    public static TextView translationFor(LiveRoomBinding binding, boolean isVideo) {
        return getControlViews(binding, isVideo);
    }

    /**
     * Same as setPanelShown.
     */
    public static void applyRechargeState(LiveRoomBinding binding, boolean show) {
        setPanelShown(binding, show);
    }

    /**
     * Same as setVisibleAnimated.
     */
    public static void setVisible(View target, boolean visible) {
        setVisibleAnimated(target, visible);
    }
}
