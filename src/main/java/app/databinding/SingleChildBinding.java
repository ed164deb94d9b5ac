/*
 * Abstract holder whose only view is a nested SingleTextBinding3 kept as moreButton; it passes 1
 * rather than 0 as the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleChildBinding extends ViewDataBinding {
    public final SingleTextBinding3 moreButton;

    public SingleChildBinding(Object bindingComponent, View view, SingleTextBinding3 singleTextBinding) {
        super(bindingComponent, view, 1);

        this.moreButton = singleTextBinding;
    }
}
