package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextHolderBinding extends ViewDataBinding {
    /**
     * Typed as Object, so callers must cast. The first constructor leaves it null.
     */
    public Object textView;

    public TextHolderBinding(View view, Object o) {
        super(view, 0, o);
    }

    public TextHolderBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_root, 0, _bindingComponent);
        this.textView = textView;
    }
}
