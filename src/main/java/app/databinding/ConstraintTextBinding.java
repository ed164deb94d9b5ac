/*
 * Holds a ConstraintLayout and a left TextView for one layout. Unlike most bindings here, the
 * constructor takes the root first and the binding component last, so callers must follow that
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {
  public final ConstraintLayout constraint;

  public final TextView tvLeft;

  public ConstraintTextBinding(View _root, TextView tvLeft, ConstraintLayout constraint,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.constraint = constraint;
    this.tvLeft = tvLeft;
  }
}
