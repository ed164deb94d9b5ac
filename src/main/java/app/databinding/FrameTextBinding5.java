/*
 * Abstract binding holding a FrameLayout, a LinearLayout and a title TextView. Its constructor
 * takes the root first and the binding component last, swapping them into ViewDataBinding's order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding5 extends ViewDataBinding {

    public final FrameLayout frame;

    public final LinearLayout contentLayout;

    public final TextView title;

    public FrameTextBinding5(View _root, FrameLayout frame, LinearLayout contentLayout, TextView title, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.frame = frame;
        this.title = title;
        this.contentLayout = contentLayout;
    }
}
