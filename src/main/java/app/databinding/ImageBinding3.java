/*
 * Abstract binding holding one ImageView, with no observable fields. Subclasses supply
 * updateViews, and its effect is defined there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding3 extends ViewDataBinding {
    public final ImageView imageView;

    public ImageBinding3(Object bindingComponent, View root, ImageView  imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    public abstract void updateViews();
}
