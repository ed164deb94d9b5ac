/*
 * Abstract binding holder for one text view, kept in a field typed Object; the two-argument (view,
 * component) constructor leaves that field null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextHolderBinding extends ViewDataBinding {
    public Object textView;

    public TextHolderBinding(View view, Object o) {
        super(o, view, 0);
    }

    public TextHolderBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
