/*
 * Abstract binding base for a match page. It keeps a loading Lottie animation, background and
 * avatar images, name and status text, content and root ConstraintLayouts, a MatchPageHeadView and
 * a MatchProgress. All of these are final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.module.match.MatchPageHeadView;
import com.lorvavan.chat.ui.widgets.MatchProgress;

public abstract class MatchPageBinding3 extends ViewDataBinding {
  public final LottieAnimationView loadingAnim;

  public final ImageView backgroundImage;

  public final TextView nameText;

  public final ImageView avatarImage;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout rootLayout;

  public final MatchPageHeadView headView;

  public final MatchProgress progress;

  public final TextView statusText;

  public MatchPageBinding3(Object _bindingComponent, View _root,
      LottieAnimationView loadingAnim, ImageView backgroundImage, TextView nameText,
      ImageView avatarImage, ConstraintLayout contentLayout, ConstraintLayout rootLayout,
      MatchPageHeadView headView, MatchProgress progress, TextView statusText) {
    // Zero observed fields, and every view reference is passed in by the caller.
    super(_bindingComponent, _root, 0);
    this.loadingAnim = loadingAnim;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.headView = headView;
    this.progress = progress;
    this.statusText = statusText;
  }
}
