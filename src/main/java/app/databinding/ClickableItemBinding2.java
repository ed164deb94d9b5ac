/*
 * Holds an item's icon, container and text views, plus a click listener that the constructor
 * leaves null for callers or subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableItemBinding2 extends ViewDataBinding {
    public ClickableItemBinding2(Object _bindingComponent, View _root,
            ImageView ivIcon,
            ConstraintLayout clItem,
            TextView tvText) {
        // Passing 0 local fields means this binding watches no observables.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.clItem = clItem;
        this.tvText = tvText;
    }

    public final ImageView ivIcon;

    public final ConstraintLayout clItem;

    public final TextView tvText;

    public View.OnClickListener clickListener;
}
