/*
 * Abstract holder that wraps another binding, IconTextBinding, as its toolbar field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public ToolbarBinding(Object _bindingComponent, View _root
        , IconTextBinding Toolbar) {
        // One local field slot is registered with the base, unlike the zero used by the other
        // holders here.
        super(_bindingComponent, _root, 1);
        this.toolbar = Toolbar;
    }

    @NonNull
    public final IconTextBinding toolbar;
}
