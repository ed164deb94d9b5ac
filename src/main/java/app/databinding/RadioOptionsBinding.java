/*
 * Abstract data-binding base exposing nine views of an options layout: a root FrameLayout, three
 * LinearLayout groups, three RadioButtons and two labels. A subclass maps them and passes them in;
 * each is stored in a final field and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionsBinding extends ViewDataBinding {
  public final FrameLayout root;
  public final LinearLayout optionGroupOne;
  public final LinearLayout optionGroupTwo;
  public final LinearLayout optionGroupThree;
  public final RadioButton optionOne;
  public final RadioButton optionTwo;
  public final RadioButton optionThree;
  public final TextView labelOne;
  public final TextView labelTwo;

  public RadioOptionsBinding(Object _bindingComponent, View _root,
      FrameLayout root, LinearLayout optionGroupOne, LinearLayout optionGroupTwo,
      LinearLayout optionGroupThree, RadioButton optionOne, RadioButton optionTwo,
      RadioButton optionThree, TextView labelOne, TextView labelTwo) {
    // The 0 means no observable local fields, so this binding never registers field-change
    // listeners.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.optionGroupOne = optionGroupOne;
    this.optionGroupTwo = optionGroupTwo;
    this.optionGroupThree = optionGroupThree;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }
}
