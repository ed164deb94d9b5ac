package net.garrimex.core.ui.adapter;

import java.util.List;

/**
 * One row kind of a list with several kinds: its layout, which items it takes, and how it binds them.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);

    /**
     * Told the list's items after they change.
     */
    void onDataSourceUpdated(List<T> list);
}
