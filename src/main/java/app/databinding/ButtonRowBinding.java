/*
 * Holds a button, its icon and the root layout of a button row, plus a click listener variable
 * whose setter is left to a generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView iconImage;

  public final ConstraintLayout rootLayout;

  /**
   * This is null after construction, because the constructor assigns only the three views.
   */
  public View.OnClickListener mClickListener;

  public ButtonRowBinding(Object _bindingComponent, View _root,
      Button button, ImageView iconImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
