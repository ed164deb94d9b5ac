package ui.recycler;

import android.view.ViewGroup;

/**
 * Creates holders for one view type and tests whether an item belongs to it.
 */
public interface ViewTypeBinder<S extends ItemViewHolder> {
    S createViewHolder(ViewGroup viewGroup);

    boolean matches(Object item);
}
