/*
 * Holds two image views passed in by a subclass; the 0 given to the parent means no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;

    public DualImageBinding(Object _bindingComponent, View _root, ImageView firstImage,
                            ImageView secondImage) {
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
