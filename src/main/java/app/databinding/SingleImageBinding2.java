/*
 * Abstract binding base that only stores one ImageView. Passing 0 to ViewDataBinding means no
 * local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding2 extends ViewDataBinding {

    public final ImageView imageView;

    public SingleImageBinding2(Object _bindingComponent, View _root,
                                  ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }
    
}
