/*
 * Abstract data-binding holder for a card layout: a subclass passes in the avatar image, name,
 * level and price text views and the badge frame once, and they stay in public final fields for
 * callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {

    public AvatarCardBinding(Object _bindingComponent, View _root
        , RoundedImageView AvatarImage, TextView NameText, TextView LevelText
        , FrameLayout BadgeFrame, TextView PriceText) {
        // The zero registers no observable local fields with the base, so this holder has no data
        // of its own to watch.
        super(_bindingComponent, _root, 0);
        this.avatarImage = AvatarImage;
        this.nameText = NameText;
        this.levelText = LevelText;
        this.badgeFrame = BadgeFrame;
        this.priceText = PriceText;
    }

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final TextView priceText;
}
