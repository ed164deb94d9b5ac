/*
 * Abstract binding base that holds a RoundedImageView, an ImageView and a NoFocusScrollView from
 * its layout; it declares no variables and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.NoFocusScrollView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class ScrollImageBinding extends ViewDataBinding {

    public final RoundedImageView roundedImage;

    public final ImageView imageView;

    public final NoFocusScrollView scrollView;

    public ScrollImageBinding(Object _bindingComponent, View _root,
        RoundedImageView roundedImage, ImageView imageView, NoFocusScrollView scrollView) {
        // The 0 is the count of observable local fields passed to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.roundedImage = roundedImage;
        this.imageView = imageView;
        this.scrollView = scrollView;
    }
}
