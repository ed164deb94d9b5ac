/*
 * Abstract binding holding a single RecyclerView, assigned once in the constructor, with no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding4 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding4(Object bindingComponent, View root, RecyclerView  recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
