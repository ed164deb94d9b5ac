/*
 * Adapter-facing holder that forwards bind to its owning DataBindingHolder. An item of the wrong
 * type fails with ClassCastException there.
 */
package ui.recycler;

import android.view.View;

public final class DataBindingViewHolder extends ItemViewHolder {
  public final DataBindingHolder dataBindingHolder;

  @Override
  public final void bind(int position, Object item) {
    dataBindingHolder.bind(position, item);
  }

  public DataBindingViewHolder(DataBindingHolder dataBindingHolder, View view) {
    super(view);
    this.dataBindingHolder = dataBindingHolder;
  }
}
