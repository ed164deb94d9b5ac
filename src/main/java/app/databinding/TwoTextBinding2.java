/*
 * Holds two TextViews of one layout, first and second. Both constructors store the same two views
 * and pass 0 observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public TwoTextBinding2(Object _bindingComponent, View _root, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  // The int only tells this overload apart; its value is not used.
  public TwoTextBinding2(Object _bindingComponent, View _root, TextView firstText,
      TextView secondText, int variant) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
