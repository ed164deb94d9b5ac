/*
 * Abstract base for a layout with an icon, a title and two buttons, each held as a final field,
 * and it leaves setClickListener to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionsBinding extends ViewDataBinding {
    /**
     * Mutable, unlike the view fields, which are fixed once the constructor runs.
     */
    public View.OnClickListener clickListener;
    public final ImageView iconView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public DialogActionsBinding(Object bindingComponent, View view, Button primaryButton, ImageView iconView, Button secondaryButton, ConstraintLayout rootLayout, TextView titleView) {
        // Passes 0 to ViewDataBinding, so no observable fields are tracked.
        super(bindingComponent, view, 0);
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
