/*
 * Abstract data-binding holder for a clickable row with a label text, a value text and a frame
 * container, plus a nullable click listener field that concrete subclasses manage through
 * setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableItemBinding extends ViewDataBinding {

    public ClickableItemBinding(Object _bindingComponent, View _root
        , TextView LabelText, FrameLayout FrameContainer, TextView ValueText) {
        super(_bindingComponent, _root, 0);
        this.labelText = LabelText;
        this.frameContainer = FrameContainer;
        this.valueText = ValueText;
    }

    @NonNull
    public final TextView labelText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView valueText;

    @Nullable
    public android.view.View.OnClickListener clickListener;

    /**
     * Abstract, so each subclass decides how a listener reaches the views; the argument may be
     * null.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
