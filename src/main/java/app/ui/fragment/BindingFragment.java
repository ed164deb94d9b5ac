package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;

/**
 * a base binding fragment implement.
 *
 * @param <T> the views container class of type.
 */
public abstract class BindingFragment<T extends ViewDataBinding> extends BaseDialogFragment {

    public T binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();
        // Inflated with no parent and not attached; the returned root becomes the fragment's view.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        // Runs after binding is assigned, so subclasses can use binding here.
        setUpViews();
        return binding.getRoot();
    }

    /**
     * Provides the layout resource.
     */
    public abstract int getLayoutId();

    /**
     * Called after the binding has been inflated.
     */
    public abstract void setUpViews();
}
