/*
 * Abstract data-binding holder that keeps a single title text view, set once by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {

    public TitleItemBinding(Object _bindingComponent, View _root
        , TextView TitleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = TitleText;
    }

    @NonNull
    public final TextView titleText;
}
