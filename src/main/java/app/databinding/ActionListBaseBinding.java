/*
 * Abstract holder for a layout with a title, a list and a negative and a positive button.
 * Subclasses pass the mapped views to the constructor, which stores them after setting up the base
 * binding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBaseBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns a
     * listener.
     */
    public View.OnClickListener clickListener;
    public final Button negativeButton;
    public final Button positiveButton;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public ActionListBaseBinding(Object bindingComponent, View view, Button negativeButton, Button positiveButton, RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, view, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
