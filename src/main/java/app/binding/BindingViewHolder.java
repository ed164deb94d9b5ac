/*
 * Lets list binders keep a typed binding together with its row view.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder around one inflated data binding.
 */
public class BindingViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final VDB binding;

    public BindingViewHolder(VDB binding) {
        // The binding's root view becomes this holder's itemView.
        super(binding.getRoot());
        this.binding = binding;
    }
}
