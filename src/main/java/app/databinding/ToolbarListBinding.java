/*
 * Holds a layout's recycler view and toolbar as final fields that subclasses fill in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.Toolbar;
import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  public final OneRecyclerView recyclerView;
  public final Toolbar toolbar;
  public ToolbarListBinding(Object _bindingComponent, View _root, OneRecyclerView recyclerView,
      Toolbar toolbar) {
    // No observable local fields are registered.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
