package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageToggleBinding extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Plain mutable flags, false until set. Nothing in this class reads them.
     */
    public boolean isExpanded;
    public boolean isLoading;

    public ImageToggleBinding(Object bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
    }
}
