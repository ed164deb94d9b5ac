/*
 * Holds one image view and leaves two click callbacks for subclasses to implement; no observable
 * fields are registered with the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageActionBinding extends ViewDataBinding {
    public final ImageView imageView;

    public ImageActionBinding(Object _bindingComponent, View _root, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

    public abstract void onPrimaryClick();

    public abstract void onSecondaryClick();
}
