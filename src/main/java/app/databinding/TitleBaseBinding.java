/*
 * Abstract holder for a dialog-style layout with title and message texts, a cancel text and two
 * divider views. The constructor stores each view after creating the base binding with no observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final TextView cancelView;
    public final View confirmDivider;
    public final View divider;
    public final TextView messageView;
    public final TextView titleView;

    /**
     * The parameter order (title, message, divider, cancel, confirm divider) differs from the
     * field order, so callers must follow this signature.
     */
    public TitleBaseBinding(Object bindingComponent, View view, TextView titleView, TextView messageView, View divider, TextView cancelView, View confirmDivider) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.messageView = messageView;
        this.divider = divider;
        this.cancelView = cancelView;
        this.confirmDivider = confirmDivider;
    }
}
