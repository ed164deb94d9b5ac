/*
 * Abstract base that keeps one ConstraintLayout from its layout as rootLayout and passes 0 to
 * ViewDataBinding, so it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContainerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintContainerBinding(Object bindingComponent, View view, ConstraintLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
    }
}
