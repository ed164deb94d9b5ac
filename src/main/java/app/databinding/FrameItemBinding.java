/*
 * Holds a FrameLayout container with an image and a label for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameItemBinding extends ViewDataBinding {
    /**
     * Unlike the other bases here, this constructor takes the root first and the binding component
     * last.
     */
    public FrameItemBinding(View _root,
            FrameLayout flContainer,
            ImageView ivImage,
            TextView tvLabel,
            Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.ivImage = ivImage;
        this.flContainer = flContainer;
        this.tvLabel = tvLabel;
    }

    public final ImageView ivImage;

    public final FrameLayout flContainer;

    public final TextView tvLabel;
}
