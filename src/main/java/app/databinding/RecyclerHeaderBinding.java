/*
 * Abstract data-binding base holding a header's divider, icon, title, list and container views.
 * Its constructor takes the root view first and the binding component last, and swaps them back
 * into ViewDataBinding's order for the super call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {
  public final View divider;
  public final ImageView icon;
  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public final TextView titleView;

  public RecyclerHeaderBinding(View _root, View divider, ImageView icon, TextView titleView,
      ConstraintLayout root, RecyclerView recyclerView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.icon = icon;
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
