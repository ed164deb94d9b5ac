/*
 * Abstract binding base that passes its component and root to ViewDataBinding with no observable
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding 
     {
    public BaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }


}
