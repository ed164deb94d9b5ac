/*
 * Holds the views of a list row, all supplied by a subclass: an icon, a layout root, an info
 * column and four text views for title, subtitle, time and count. The 0 passed to the parent means
 * no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public final TextView countView;
    public final ImageView icon;
    public final LinearLayout infoLayout;
    public final RelativeLayout root;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    public ListItemBinding(Object _bindingComponent, View _root, ImageView icon,
                           RelativeLayout root, LinearLayout infoLayout, TextView titleView, TextView subtitleView,
                           TextView timeView, TextView countView) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.root = root;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.countView = countView;
    }
}
