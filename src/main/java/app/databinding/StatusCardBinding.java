/*
 * Abstract base holding an ImageView and three TextViews, and it observes no fields. Unlike most
 * bases here, its constructor takes the root view first and the binding component last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusCardBinding extends ViewDataBinding {
    public final TextView footerView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public StatusCardBinding(View view, ImageView iconView, TextView footerView, TextView subtitleView, TextView titleView, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.footerView = footerView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
