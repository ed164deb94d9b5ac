/*
 * Holds a LinearLayout container and the app's own Toolbar widget, not the platform one, as final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.Toolbar;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public ToolbarBinding2(Object _bindingComponent, View _root,
            LinearLayout llContainer,
            Toolbar toolbar) {
        // 0 local fields means nothing observable is tracked.
        super(_bindingComponent, _root, 0);
        this.llContainer = llContainer;
        this.toolbar = toolbar;
    }

    public final LinearLayout llContainer;

    public final Toolbar toolbar;
}
