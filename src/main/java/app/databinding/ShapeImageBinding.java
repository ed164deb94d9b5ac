/*
 * Abstract binding base that holds one ShapeableImageView from its layout, with no variables and
 * no observable fields watched.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding extends ViewDataBinding {

    public final ShapeableImageView shapeImage;

    public ShapeImageBinding(Object _bindingComponent, View _root,
        ShapeableImageView shapeImage) {
        super(_bindingComponent, _root, 0);
        this.shapeImage = shapeImage;
    }
}
