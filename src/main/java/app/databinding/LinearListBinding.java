/*
 * Abstract holder for a warning text, an action layout with its text, a list layout and a prefix
 * card. It also has a state field of type TextBaseMessage, which is not final and starts null. The
 * constructor sets only the view fields, and state is left for other code to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextBaseMessage;

public abstract class LinearListBinding extends ViewDataBinding {
    public final LinearLayout actionLayout;
    public final TextView actionText;
    public final LinearLayout listLayout;
    public final LinearLayout prefixCard;
    public final TextView warningText;
    public  TextBaseMessage state;

    public LinearListBinding(Object bindingComponent, View root, LinearLayout  actionLayout, TextView  actionText, LinearLayout  listLayout, LinearLayout  prefixCard, TextView  warningText) {
        super(bindingComponent, root, 0);
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.listLayout = listLayout;
        this.prefixCard = prefixCard;
        this.warningText = warningText;
    }
}
