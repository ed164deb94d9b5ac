/*
 * Abstract binding holder for a layout with two frame layouts, each paired with a text view; a
 * concrete subclass passes all four views in once, and they stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
    public final FrameLayout leftLayout;
    public final FrameLayout rightLayout;
    public final TextView leftText;
    public final TextView rightText;

    public FrameTextBinding(Object _bindingComponent, View _root, FrameLayout leftLayout, FrameLayout rightLayout, TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, 0);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
