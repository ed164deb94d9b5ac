package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Multi-type list binder for one item class: inflates getLayoutId() into a data binding and sets
 * the item as its getVariableId() variable.
 */
public abstract class BaseBinderAdapter<T, VDB extends ViewDataBinding> extends ItemViewBinder<T, BindingViewHolder<VDB>> {

    public abstract int getLayoutId();

    /** The binding variable the item is set to; 0 sets none. Some binders name it getViewType. */
    public int getVariableId() {
        return getViewType();
    }

    public int getViewType() {
        return 0;
    }

    @Override
    public BindingViewHolder<VDB> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        VDB binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<VDB> holder, T item) {
        bind(holder, item);
    }

    public void bind(BindingViewHolder<VDB> holder, T item) {
        holder.binding.setVariable(getVariableId(), item);
        holder.binding.executePendingBindings();
    }
}
