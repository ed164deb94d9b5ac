/*
 * Holds the views of a list screen: a nested LinearBaseBinding for an included layout, an image, a
 * RecyclerView, a title and a ViewSwitcher. All are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwitcherListBinding extends ViewDataBinding {
  public final LinearBaseBinding emptyViewInclude;

  public final ImageView imageView;

  public final RecyclerView listView;

  public final TextView titleView;

  public final ViewSwitcher viewSwitcher;

  public SwitcherListBinding(Object _bindingComponent, View _root,
      LinearBaseBinding emptyViewInclude, ImageView imageView, RecyclerView listView,
      TextView titleView, ViewSwitcher viewSwitcher) {
    // Reserves one local field slot in the superclass, so a subclass can observe one field at
    // index 0.
    super(_bindingComponent, _root, 1);
    this.emptyViewInclude = emptyViewInclude;
    this.imageView = imageView;
    this.listView = listView;
    this.titleView = titleView;
    this.viewSwitcher = viewSwitcher;
  }
}
