/*
 * Abstract base holding seven views from one layout: an ImageView, two FrameLayouts, a
 * LinearLayout, a RelativeLayout and two TextViews. Each view is a final field, and the 0 passed
 * to ViewDataBinding means it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MediaPanelBinding extends ViewDataBinding {
    public final FrameLayout frameBottom;
    public final FrameLayout frameTop;
    public final TextView hintView;
    public final ImageView imageView;
    public final LinearLayout linearContent;
    public final TextView labelView;
    public final RelativeLayout relativeOverlay;

    /**
     * The parameter order differs from the field order. Subclasses must follow the parameter
     * order, because the two FrameLayouts or the two TextViews could be swapped without any cast
     * failing.
     */
    public MediaPanelBinding(Object bindingComponent, View view, ImageView imageView, FrameLayout frameTop, LinearLayout linearContent, RelativeLayout relativeOverlay, FrameLayout frameBottom, TextView labelView, TextView hintView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.frameTop = frameTop;
        this.linearContent = linearContent;
        this.relativeOverlay = relativeOverlay;
        this.frameBottom = frameBottom;
        this.labelView = labelView;
        this.hintView = hintView;
    }
}
