/*
 * Base binding for a row of three icons and two text views. It has two boolean state slots,
 * mLocked and mSelected, whose abstract setters each concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleIconBinding extends ViewDataBinding {

  public boolean mLocked;

  public boolean mSelected;

  @NonNull
   public final ImageView firstIcon;


  @NonNull
   public final ImageView secondIcon;


  @NonNull
   public final ImageView thirdIcon;


  @NonNull
   public final TextView titleText;


  @NonNull
   public final TextView subtitleText;

  public ToggleIconBinding(Object _bindingComponent, View _root, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * As primitive booleans, these slots start false and can never be null, unlike the object slots
   * of the other bindings.
   */
  public abstract void setLocked(boolean locked);

  public abstract void setSelected(boolean selected);
}
