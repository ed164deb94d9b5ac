/*
 * Abstract binding that stores an item object and three views, and passes the caller's int
 * straight through as ViewDataBinding's local observable field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TripleViewBinding extends ViewDataBinding {

    public final Object item;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    /**
     * Unlike the other bindings here, the caller chooses the field count instead of it being fixed
     * at 0.
     */
    public TripleViewBinding(@androidx.annotation.Nullable Object object, @androidx.annotation.NonNull View root, int fieldId,
                                Object item, View firstView, View secondView, View thirdView) {
        super(object, root, fieldId);
        this.item = item;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
