/*
 * Abstract binding holding a FrameLayout and its text view, with a text field whose setter each
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView textView;
    public java.lang.String text;

    public TextItemBinding(Object _bindingComponent, View _root, FrameLayout container,
                           TextView textView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.textView = textView;
    }

    /**
     * Subclasses decide how the stored text reaches the view.
     */
    public abstract void setText(java.lang.String text);
}
