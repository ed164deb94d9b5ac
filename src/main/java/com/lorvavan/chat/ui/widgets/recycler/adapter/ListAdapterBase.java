package com.lorvavan.chat.ui.widgets.recycler.adapter;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiTypeAdapter whose item list is the public field callers read and assign.
 */
public class ListAdapterBase extends MultiTypeAdapter {
    public List<Object> items = new ArrayList<>();

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        this.items = (List<Object>) items;
    }
}
