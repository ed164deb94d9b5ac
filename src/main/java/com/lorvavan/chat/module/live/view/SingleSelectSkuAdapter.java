/*
 * A selectable SKU adapter whose onSelectionChanged override does nothing.
 */
package com.lorvavan.chat.module.live.view;

import selectable.SelectableSkuAdapter;
import selection.SelectionMode;

import java.util.List;

public final class SingleSelectSkuAdapter extends SelectableSkuAdapter {
    public SingleSelectSkuAdapter(List list, SelectionMode mode) {
        super(list, mode);
    }

    @Override
    public final void onSelectionChanged() {
        // doNothing
    }
}
