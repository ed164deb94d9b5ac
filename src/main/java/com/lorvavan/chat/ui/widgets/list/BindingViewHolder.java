package com.lorvavan.chat.ui.widgets.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A row built from a data-binding layout: the item is handed to the binding as its variable.
 */
public abstract class BindingViewHolder<T, B extends ViewDataBinding> {
    public final B binding;
    public final ListItemHolder holder;
    public T data;

    public BindingViewHolder(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        holder = new ListItemHolder(binding.getRoot(), this);
    }

    public abstract int getLayoutId();

    public abstract int getVariableId();

    public void bind(T item) {
        data = item;
        binding.setVariable(getVariableId(), item);
        binding.executePendingBindings();
    }
}
