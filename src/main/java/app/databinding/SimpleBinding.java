/*
 * Wraps only a root view and exposes no child views; the root comes before the binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {
    public SimpleBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
