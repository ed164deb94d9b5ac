/*
 * Abstract base that keeps a left and a right ImageView from its layout and passes 0 to
 * ViewDataBinding, so it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding2 extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView rightImage;

    public DualImageBinding2(Object bindingComponent, View view, ImageView leftImage, ImageView rightImage) {
        super(bindingComponent, view, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
