/*
 * Abstract holder that pairs a frame layout with a text view. Subclasses supply both mapped views,
 * and the base binding is created with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBaseBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final TextView textView;

    public FrameTextBaseBinding(Object bindingComponent, View view, FrameLayout frameLayout, TextView textView) {
        super(bindingComponent, view, 0);
        this.container = frameLayout;
        this.textView = textView;
    }
}
