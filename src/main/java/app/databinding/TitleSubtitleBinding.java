/*
 * Base binding that combines three text views, a container and an included DualButtonBinding2
 * layout. It also has three CharSequence slots whose abstract setters each concrete subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  public CharSequence mTitleText;

  public CharSequence mSubtitle;

  public CharSequence mCaption;


  @NonNull
   public final DualButtonBinding2 includedLayout;


  @NonNull
   public final LinearLayout container;


  @NonNull
   public final TextView labelOne;


  @NonNull
   public final TextView labelTwo;


  @NonNull
   public final TextView labelThree;

  public TitleSubtitleBinding(Object _bindingComponent, View _root, @NonNull DualButtonBinding2 includedLayout, @NonNull LinearLayout container, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    // Passes 1 as the observed-field count, so the parent reserves one change-tracking slot,
    // unlike the bindings here that pass 0.
    super(_bindingComponent, _root, 1);
    this.includedLayout = includedLayout;
    this.container = container;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  public abstract void setTitleText(@Nullable CharSequence titleText);

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  public abstract void setCaption(@Nullable CharSequence caption);
}
