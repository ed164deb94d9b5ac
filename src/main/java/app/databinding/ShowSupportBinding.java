/*
 * Holds seventeen views of a support panel: two buttons, three icons, three linear layouts, a
 * ShowSupportView and eight texts. The layout has no variables, so the class only keeps the
 * references and passes 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.billing.ui.support.ShowSupportView;

public abstract class ShowSupportBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically, while the constructor groups them by kind. Assignment is by
   * name, so the field order has no effect.
   */
  public final ImageView iconOne;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutTwo;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ShowSupportView supportView;

  public final TextView textEight;

  public final TextView textFive;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textSeven;

  public final TextView textSix;

  public final TextView textThree;

  public final TextView textTwo;

  /**
   * Seventeen arguments come in layout order: buttons, icons, layouts, the support view, then
   * texts one to eight. Several share a type, so a swapped pair compiles and wires the wrong view.
   */
  public ShowSupportBinding(Object _bindingComponent, View _root,
      Button primaryButton, Button secondaryButton, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      ShowSupportView supportView, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight) {
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.supportView = supportView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }
}
