/*
 * Abstract binding that keeps a state-animator button and a label text view supplied by a
 * subclass, and tracks no observable fields because 0 is passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class StateButtonBinding2 extends ViewDataBinding {

    public final StateAnimatorButton button;
    public final TextView label;

    public StateButtonBinding2(@androidx.annotation.Nullable Object object, @androidx.annotation.NonNull View root, StateAnimatorButton button, TextView label) {
        super(object, root, 0);
        this.button = button;
        this.label = label;
    }

}
