/*
 * Base holder the adapters fill through bind(position, item); footers get a null item.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
  public abstract void bind(int position, T item);

  public ItemViewHolder(View view) {
    super(view);
  }
}
