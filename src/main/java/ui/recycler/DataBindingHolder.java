/*
 * Pairs a layout inflated with data binding with an adapter-facing DataBindingViewHolder that
 * calls back into this object's typed bind.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DataBindingHolder<D, B extends ViewDataBinding> {
    public final B binding;
    public final DataBindingViewHolder holder;

    public abstract void bind(int position, D item);

    public DataBindingHolder(ViewGroup parent, int layout) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        holder = new DataBindingViewHolder(this, binding.getRoot());
    }
}
