/*
 * Abstract binding base for a list screen that keeps an EmptyView, a LikeShipEmptyView and a
 * CustomOneRecyclerView, all fixed at construction, with no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.EmptyView;
import com.lorvavan.chat.ui.widgets.LikeShipEmptyView;
import com.lorvavan.chat.ui.widgets.onerecycler.CustomOneRecyclerView;

public abstract class EmptyListBinding3 extends ViewDataBinding {
  public final EmptyView emptyView;

  public final LikeShipEmptyView likeShipEmptyView;

  public final CustomOneRecyclerView recyclerView;

  public EmptyListBinding3(Object _bindingComponent, View _root,
      EmptyView emptyView, LikeShipEmptyView likeShipEmptyView,
      CustomOneRecyclerView recyclerView) {
    // The 0 passed up means this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.emptyView = emptyView;
    this.likeShipEmptyView = likeShipEmptyView;
    this.recyclerView = recyclerView;
  }
}
