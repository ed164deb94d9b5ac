/*
 * Abstract data binding base that keeps final references to an icon, a container and two text
 * views, and registers zero observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextInfoBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Unlike the other binding constructors here, this one takes the root first and the binding
     * component last.
     */
    public TextInfoBinding(View _root, ImageView icon, LinearLayout container, TextView title, TextView subtitle, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }
}
