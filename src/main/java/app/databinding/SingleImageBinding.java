/*
 * Abstract binding base that holds one ImageView from its layout, with no variables and no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    public final ImageView image;

    public SingleImageBinding(Object _bindingComponent, View _root,
        ImageView image) {
        super(_bindingComponent, _root, 0);
        this.image = image;
    }
}
