/*
 * Keeps two views handed in by a subclass and, as the 0 passed to the parent shows, tracks no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;

    public DualViewBinding(Object _bindingComponent, View _root, View firstView, View secondView
    ) {
        super(_bindingComponent, _root, 0);
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
