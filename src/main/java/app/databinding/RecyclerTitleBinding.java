/*
 * Holds a RecyclerView and a title TextView for a list-with-title layout, both fixed at
 * construction. TitleListBinding supplies them from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView titleView;

  /**
   * The list comes before the title here, which is the opposite of the slot order used in
   * TitleListBinding.
   */
  public RecyclerTitleBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
