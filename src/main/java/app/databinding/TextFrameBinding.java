/*
 * Abstract holder for a title text, a FrameLayout container and a value text from one layout, with
 * no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFrameBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The argument order is title, container, value.
     */
    public TextFrameBinding(Object bindingComponent, View view, TextView titleText, FrameLayout container, TextView valueText) {
        super(bindingComponent, view, 0);

        this.titleText = titleText;

        this.container = container;

        this.valueText = valueText;
    }
}
