/*
 * Abstract data-binding base exposing four views of a card layout; a subclass finds the views and
 * passes them to the constructor, which stores each in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final CardView card;
  public final TextView titleView;
  public final TextView contentView;

  public CardBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, CardView card, TextView titleView, TextView contentView) {
    // The 0 tells ViewDataBinding that no observable local fields exist, so no field-change
    // listeners are created.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.card = card;
    this.titleView = titleView;
    this.contentView = contentView;
  }
}
