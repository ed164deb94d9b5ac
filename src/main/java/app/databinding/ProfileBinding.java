/*
 * Holds a profile layout's container, top and bottom rows, a spacer, name, id, age and description
 * texts, and a divider, each stored in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    public ProfileBinding(Object _bindingComponent, View _root,
            FrameLayout flContainer,
            LinearLayout llTop,
            LinearLayout llBottom,
            Space spacer,
            TextView tvName,
            TextView tvId,
            TextView tvAge,
            TextView tvDesc,
            View divider) {
        // Zero local fields: no observable is watched, so this base never receives field-change
        // callbacks.
        super(_bindingComponent, _root, 0);
        this.flContainer = flContainer;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.spacer = spacer;
        this.tvName = tvName;
        this.tvId = tvId;
        this.tvAge = tvAge;
        this.tvDesc = tvDesc;
        this.divider = divider;
    }

    public final FrameLayout flContainer;

    public final LinearLayout llTop;

    public final LinearLayout llBottom;

    public final Space spacer;

    public final TextView tvName;

    public final TextView tvId;

    public final TextView tvAge;

    public final TextView tvDesc;

    /**
     * Typed as a plain View, so any view type in the layout fits.
     */
    public final View divider;
}
