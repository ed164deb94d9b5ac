package com.lorvavan.chat.ui.widgets.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView row of a BindingViewHolder, which binds the row's item.
 */
public class ListItemHolder extends RecyclerView.ViewHolder {
    public final BindingViewHolder owner;

    public ListItemHolder(View itemView, BindingViewHolder owner) {
        super(itemView);
        this.owner = owner;
    }
}
