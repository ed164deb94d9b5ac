/*
 * Keeps final references to the five views of a card row: a left icon text, a right arrow, the
 * card itself and two texts. Subclasses supply the views, and the zero passed to the superclass
 * means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding3 extends ViewDataBinding {
  public final TextView cardViewLeftIcon;

  public final ImageView cardViewRightArrow;

  public final CardView itemCard;

  public final TextView rightText;

  public final TextView subtext;

  public CardTextBinding3(Object _bindingComponent, View _root,
      TextView cardViewLeftIcon, ImageView cardViewRightArrow, CardView itemCard,
      TextView rightText, TextView subtext) {
    super(_bindingComponent, _root, 0);
    this.cardViewLeftIcon = cardViewLeftIcon;
    this.cardViewRightArrow = cardViewRightArrow;
    this.itemCard = itemCard;
    this.rightText = rightText;
    this.subtext = subtext;
  }
}
