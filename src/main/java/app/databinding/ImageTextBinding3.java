/*
 * Abstract binding base that stores one ImageView and one TextView. The 0 passed to
 * ViewDataBinding means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextBinding3(Object _bindingComponent, View _root,
                                ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
    
}
