/*
 * Abstract binding that keeps a single linear layout supplied by a subclass, passing 0 to
 * ViewDataBinding as its observable field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    public LinearContainerBinding(@Nullable Object bindingComponent, @NonNull View root, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
