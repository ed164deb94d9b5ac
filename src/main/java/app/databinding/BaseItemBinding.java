/*
 * Abstract data binding base that holds a view reference and an untyped item slot, and registers
 * zero observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final View view;

    public Object item;

    public BaseItemBinding(Object _bindingComponent, View _root, View view, View item) {
        super(_bindingComponent, _root, 0);
        this.view = view;
        this.item = item;
    }

    /**
     * This constructor leaves item null.
     */
    public BaseItemBinding(Object _bindingComponent, View _root, TextView view) {
        super(_bindingComponent, _root, 0);
        this.view = view;
    }
}
