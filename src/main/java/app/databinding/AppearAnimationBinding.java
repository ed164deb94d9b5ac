/*
 * Abstract data-binding base that holds one appear animation view for a layout; subclasses map the
 * view and pass it in, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;

public abstract class AppearAnimationBinding extends ViewDataBinding {
  public final AppearLottieAnimationView animationView;

  public AppearAnimationBinding(Object _bindingComponent, View _root,
      AppearLottieAnimationView animationView) {
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
  }
}
