/*
 * Abstract binding base that keeps three TextViews, labelOne to labelThree, given by a subclass;
 * it declares no variables and passes 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleStatsBinding extends ViewDataBinding {
  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public TitleStatsBinding(Object _bindingComponent, View _root,
      TextView labelOne, TextView labelTwo, TextView labelThree) {
    super(_bindingComponent, _root, 0);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
