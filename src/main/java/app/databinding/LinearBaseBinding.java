/*
 * Abstract holder that exposes one linear layout as its container. The base binding is created
 * with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {

    public final LinearLayout container;

    public LinearBaseBinding(Object bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, 0);
        this.container = linearLayout;
    }
}
