package com.lorvavan.chat.ui.widgets;

/**
 * The item click callback under the name the adapters use.
 */
public interface OnItemClickListener<D> extends ItemClickListener<D> {
}
