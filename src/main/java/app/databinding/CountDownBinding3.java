/*
 * Holds a circular countdown view, a Lottie animation view and a top-right icon for one layout,
 * all fixed at construction. The zero passed to the superclass means no observable fields are
 * tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.CircleCountDownView;

public abstract class CountDownBinding3 extends ViewDataBinding {
  public final CircleCountDownView countDownView;

  public final LottieAnimationView lottieView;

  public final ImageView topRightIconView;

  public CountDownBinding3(Object _bindingComponent, View _root,
      CircleCountDownView countDownView, LottieAnimationView lottieView, ImageView topRightIconView) {
    super(_bindingComponent, _root, 0);
    this.countDownView = countDownView;
    this.lottieView = lottieView;
    this.topRightIconView = topRightIconView;
  }
}
