/*
 * Abstract base pairing an EmptyView with a RecyclerView from one layout. It stores both as final
 * fields, declares no observed fields and leaves all binding logic to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.ui.widgets.EmptyView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {

    public final EmptyView emptyView;

    public final RecyclerView recyclerView;

    public RecyclerEmptyBinding(Object bindingComponent, View root, EmptyView emptyView, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);

        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
