/*
 * Holds the button, card and label views of one layout so subclasses and callers can reach them
 * directly once the layout is inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public ActionButtonBinding(Object _bindingComponent, View _root,
            Button btnAction,
            CardView cvCard,
            TextView tvLabel) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.btnAction = btnAction;
        this.cvCard = cvCard;
        this.tvLabel = tvLabel;
    }

    public final Button btnAction;

    public final CardView cvCard;

    public final TextView tvLabel;
}
