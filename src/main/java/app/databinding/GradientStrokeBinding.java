/*
 * Abstract holder for a GradientStrokeView and three icons (start, end and bottom) from one
 * layout, with no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.GradientStrokeView;

public abstract class GradientStrokeBinding extends ViewDataBinding {
    public final ImageView bottomIcon;
    public final ImageView endIcon;
    public final ImageView startIcon;
    public final GradientStrokeView strokeView;

    /**
     * The stroke view comes first, then the start, end and bottom icons, and subclasses must pass
     * them in this order.
     */
    public GradientStrokeBinding(Object bindingComponent, View view, GradientStrokeView strokeView, ImageView startIcon, ImageView endIcon, ImageView bottomIcon) {
        super(bindingComponent, view, 0);

        this.strokeView = strokeView;

        this.startIcon = startIcon;

        this.endIcon = endIcon;

        this.bottomIcon = bottomIcon;
    }
}
