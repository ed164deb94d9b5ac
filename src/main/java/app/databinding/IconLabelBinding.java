/*
 * Abstract base for a binding with one ImageView and one TextView, exposed as final fields that
 * subclasses supply. The 0 passed up declares no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(Object bindingComponent, View root, ImageView icon, TextView label) {
        super(bindingComponent, root, 0);

        this.icon = icon;
        this.label = label;
    }
}
