/*
 * Holds a card view and its two text views as final fields for subclasses that map them from a
 * layout; the 0 passed to the base constructor means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final CardView card;
    public final TextView textView1;
    public final TextView textView2;


    public CardTextBinding(Object bindingComponent, View root, CardView card, TextView textView1, TextView textView2) {
        super(bindingComponent, root, 0);
        this.card = card;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }


}
