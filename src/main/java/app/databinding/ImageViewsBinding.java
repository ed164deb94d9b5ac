/*
 * Holds two image views from one layout as final fields for a subclass to bind; no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewsBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ImageView imageView2;


    public ImageViewsBinding(Object bindingComponent, View root, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.imageView2 = imageView2;
    }


}
