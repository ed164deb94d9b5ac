/*
 * Abstract binding that keeps one LottieAnimationView for subclasses and callers. It registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public final LottieAnimationView lottieAnimation;

    public LottieBinding(Object bindingComponent, View root, LottieAnimationView  lottieAnimation) {
        super(bindingComponent, root, 0);
        this.lottieAnimation = lottieAnimation;
    }
}
