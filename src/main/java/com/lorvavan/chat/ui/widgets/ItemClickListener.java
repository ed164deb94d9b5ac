/*
 * Single-method listener handed the data item behind a click, typed by D.
 */
package com.lorvavan.chat.ui.widgets;

public interface ItemClickListener<D> {
    void onItemClick(D originData);
}
