/*
 * Abstract binding that keeps a state-animated button and a text view, handed in once by a
 * subclass and held in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class StateButtonBinding3 extends ViewDataBinding {
    public final StateAnimatorButton button;
    public final TextView textView;

    public StateButtonBinding3(Object _bindingComponent, View _root,
                               StateAnimatorButton button, TextView textView) {
        // No observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.textView = textView;
    }
}
