/*
 * Abstract binding base for a list layout that holds a RecyclerView, an empty-state TextView and a
 * divider view; it declares no variables and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final View divider;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public ListBinding(Object _bindingComponent, View _root,
        RecyclerView recyclerView, TextView emptyText, View divider) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
