/*
 * Abstract binding that holds a FrameLayout container plus a PermissionItem model and a click
 * listener that subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import permission.ui.PermissionItem;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout container;
    public PermissionItem model;
    public android.view.View.OnClickListener clickListener;

    public FrameLayoutBinding(Object _bindingComponent, View _root,
                              FrameLayout container) {
        // A count of zero observable fields means no field listeners are set up.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
