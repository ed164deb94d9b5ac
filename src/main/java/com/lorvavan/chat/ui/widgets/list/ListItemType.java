package com.lorvavan.chat.ui.widgets.list;

import android.view.ViewGroup;

/**
 * One row type of a RecyclerLayout.
 */
public interface ListItemType {
    boolean matches(int viewType);

    ListItemHolder createHolder(ViewGroup parent);
}
