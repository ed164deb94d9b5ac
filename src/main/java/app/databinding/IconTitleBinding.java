/*
 * Abstract base holding four views of one layout: an indicator View, an icon, a title TextView and
 * a subtitle TextView. Subclasses pass these in after looking them up, and the 0 given to
 * ViewDataBinding declares no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {

    public final View indicator;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public IconTitleBinding(Object bindingComponent, View root, View indicator, ImageView icon, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 0);

        this.indicator = indicator;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
