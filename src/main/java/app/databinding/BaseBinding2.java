/*
 * Abstract base binding that hands root and component to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding2 extends ViewDataBinding {

    public BaseBinding2(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
