/*
 * Abstract binding base holding one TextView plus a public, non-final CardMessage field, card,
 * which this class never assigns, so it starts null. No local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.CardMessage;

public abstract class TextViewModelBinding extends ViewDataBinding {

    public final TextView textView;

    public CardMessage card;

    public TextViewModelBinding(Object _bindingComponent, View _root,
                                   TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

}
