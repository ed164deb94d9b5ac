/*
 * Base binding for a countdown layout that holds a circular countdown view, an overlay, a rounded
 * avatar, an animation view and two text views. It also carries two string slots, mCountry and
 * mName, whose abstract setters each concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.CircleCountDownView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class CountDownBinding2 extends ViewDataBinding {

  public String mCountry;

  public String mName;


  @NonNull
   public final CircleCountDownView countdownView;


  @NonNull
   public final View overlay;


  @NonNull
   public final RoundedImageView avatar;


  @NonNull
   public final LottieAnimationView animation;


  @NonNull
   public final TextView titleText;


  @NonNull
   public final TextView subtitleText;

  public CountDownBinding2(Object _bindingComponent, View _root, @NonNull CircleCountDownView countdownView, @NonNull View overlay, @NonNull RoundedImageView avatar, @NonNull LottieAnimationView animation, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.countdownView = countdownView;
    this.overlay = overlay;
    this.avatar = avatar;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Both setters accept null, so an implementation must handle a missing country or name.
   */
  public abstract void setCountry(@Nullable String country);

  public abstract void setName(@Nullable String name);
}
