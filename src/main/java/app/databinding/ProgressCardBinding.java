/*
 * Holds ten views of a progress card: a Lottie action view, an avatar image and progress view, the
 * card container and rounded avatar, a done icon and four texts. Each view is passed in once and
 * kept final. Unlike most bindings here, it passes 1 to the superclass, which reserves one
 * observable field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.MatchProgress;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class ProgressCardBinding extends ViewDataBinding {
  public final LottieAnimationView action;

  public final ImageView avatar;

  public final MatchProgress avatarProgress;

  public final ConstraintLayout cardItem;

  public final RoundedImageView cardItemAvatar;

  public final ImageView imDone;

  public final TextView nickname;

  public final TextView progress;

  public final TextView progressSubtitle;

  public final TextView status;

  public ProgressCardBinding(Object _bindingComponent, View _root,
      LottieAnimationView action, ImageView avatar, MatchProgress avatarProgress,
      ConstraintLayout cardItem, RoundedImageView cardItemAvatar, ImageView imDone,
      TextView nickname, TextView progress, TextView progressSubtitle, TextView status) {
    // The 1 sizes the superclass's local field observer array to a single entry, so only index 0
    // can be registered for change tracking.
    super(_bindingComponent, _root, 1);
    this.action = action;
    this.avatar = avatar;
    this.avatarProgress = avatarProgress;
    this.cardItem = cardItem;
    this.cardItemAvatar = cardItemAvatar;
    this.imDone = imDone;
    this.nickname = nickname;
    this.progress = progress;
    this.progressSubtitle = progressSubtitle;
    this.status = status;
  }
}
