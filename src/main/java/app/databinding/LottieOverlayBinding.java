/*
 * Abstract binding base holding seven views: two FrameLayouts, two RoundedImageViews, a
 * LottieAnimationView, a TextView and an ImageView. The constructor only stores each argument in
 * its final field, and the 0 passed to ViewDataBinding means no local fields are observed. Callers
 * must follow the parameter order. The two FrameLayouts and the two RoundedImageViews share types,
 * so swapping either pair compiles but binds the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class LottieOverlayBinding extends ViewDataBinding {

    public final FrameLayout frameStart;

    public final FrameLayout frameEnd;

    public final RoundedImageView avatarImage;

    public final RoundedImageView coverImage;

    public final LottieAnimationView animationView;

    public final TextView titleText;

    public final ImageView badgeImage;

    public LottieOverlayBinding(Object _bindingComponent, View _root,
                                   FrameLayout frameStart, FrameLayout frameEnd, RoundedImageView avatarImage,
                                   RoundedImageView coverImage, LottieAnimationView animationView,
                                   TextView titleText, ImageView badgeImage) {
        super(_bindingComponent, _root, 0);
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.animationView = animationView;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
    }
    
}
