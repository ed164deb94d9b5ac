/*
 * Abstract binding holder that keeps the six views of a radio-option row, supplied once by a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View divider;
    public final LinearLayout container;
    public final ImageView arrow;
    public final RadioButton radioButton;
    public final TextView label;

    public RadioOptionBinding(Object _bindingComponent, View _root, ImageView icon, View divider, LinearLayout container, ImageView arrow, RadioButton radioButton, TextView label) {
        // The 0 passed up tells the base binding that this layout observes no fields, so no change
        // listeners are registered.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.divider = divider;
        this.container = container;
        this.arrow = arrow;
        this.radioButton = radioButton;
        this.label = label;
    }
}
