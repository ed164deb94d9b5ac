/*
 * Abstract binding that keeps one image view passed in by a subclass, with no observable fields
 * tracked because 0 is passed as the field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {
    public final ImageView iconView;

    public ImageViewBinding(@androidx.annotation.Nullable Object object, @androidx.annotation.NonNull View root, ImageView iconView) {
        super(object, root, 0);
        this.iconView = iconView;
    }
}
