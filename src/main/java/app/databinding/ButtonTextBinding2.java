/*
 * Abstract data-binding holder exposing one action button and one message text view, both set once
 * by a subclass and kept in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding2 extends ViewDataBinding {

    public ButtonTextBinding2(Object _bindingComponent, View _root
        , Button ActionButton, TextView MessageText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = ActionButton;
        this.messageText = MessageText;
    }

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView messageText;
}
