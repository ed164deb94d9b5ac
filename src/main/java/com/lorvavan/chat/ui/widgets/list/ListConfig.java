package com.lorvavan.chat.ui.widgets.list;

import java.util.ArrayList;

/**
 * The row types a RecyclerLayout can show; the first type that matches a view type builds its rows.
 */
public class ListConfig {
    public final ArrayList<ListItemType> itemTypes = new ArrayList<>();
}
