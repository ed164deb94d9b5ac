/*
 * Abstract base holding two CardView references supplied by a subclass; the 0 passed up means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DualCardBinding extends ViewDataBinding {
  public final CardView firstCard;

  public final CardView secondCard;

  public DualCardBinding(Object _bindingComponent, View _root,
      CardView firstCard, CardView secondCard) {
    super(_bindingComponent, _root, 0);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }
}
