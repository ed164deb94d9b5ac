/*
 * Base binding for two clickable cards, each with a text view. It declares the mClickListener slot
 * and an abstract setClickListener() that each concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableCardBinding2 extends ViewDataBinding {

  public View.OnClickListener mClickListener;


  @NonNull
   public final TextView textOne;


  @NonNull
   public final TextView textTwo;


  @NonNull
   public final ConstraintLayout cardOne;


  @NonNull
   public final ConstraintLayout cardTwo;

  public ClickableCardBinding2(Object _bindingComponent, View _root, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull ConstraintLayout cardOne, @NonNull ConstraintLayout cardTwo) {
    // Passes 0 observed fields; the listener is a plain slot, not an observed one.
    super(_bindingComponent, _root, 0);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
