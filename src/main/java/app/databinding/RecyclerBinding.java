/*
 * Holds a root ConstraintLayout, a divider, an icon, a title text and a RecyclerView of one layout
 * as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final ImageView iconView;

  public final RecyclerView listView;

  public final TextView titleText;

  /**
   * Parameters do not follow field order: the root view comes first, the binding component last,
   * and rootLayout and listView come after titleText. Callers must pass views in this order.
   */
  public RecyclerBinding(View _root, View divider, ImageView iconView,
      TextView titleText, ConstraintLayout rootLayout, RecyclerView listView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconView = iconView;
    this.listView = listView;
    this.titleText = titleText;
  }
}
