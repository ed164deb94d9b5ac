/*
 * Holds five text views of a layout for the subclasses that construct it, plus two public
 * booleans, showFirst and showSecond, that carry no change tracking: assigning them neither marks
 * anything dirty nor requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FiveTextBinding extends ViewDataBinding {
  public final TextView textFive;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  public boolean showFirst;

  public boolean showSecond;

  public FiveTextBinding(Object _bindingComponent, View _root,
      TextView textFive, TextView textFour, TextView textOne, TextView textThree,
      TextView textTwo) {
    super(_bindingComponent, _root, 0);
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }
}
